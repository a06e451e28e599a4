// Stand-in of the Xiaomi game-center SDK's app info, for tests and the example only: it keeps
// the app id and key where a test can read them.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public String appId;
    public String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
