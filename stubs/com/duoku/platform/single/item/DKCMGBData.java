// Stand-in of the Baidu single-player pay SDK's DKCMGBData, for tests only: empty.
package com.duoku.platform.single.item;

public class DKCMGBData {
}
