// Stand-in of the vivo union SDK's pay callback, for tests only.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String orderNumber, boolean paid, String message);
}
