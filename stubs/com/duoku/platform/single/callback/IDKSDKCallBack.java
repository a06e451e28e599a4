// Stand-in of the Baidu single-player pay SDK's callback, for tests only.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String response);
}
