// Stand-in of the vivo union SDK's exit callback, for tests only.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
