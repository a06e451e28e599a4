// Stand-in of the Xiaomi game-center SDK's pay callback, for tests and the example only.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
