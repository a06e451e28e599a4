// Stand-in of the Baidu single-player pay SDK's settings, for tests only.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
