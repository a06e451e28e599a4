// Stand-in of the Xiaomi game-center SDK's sign-in callback, for tests and the example only.
package com.xiaomi.gamecenter.sdk;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code);
}
