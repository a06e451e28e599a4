// Stand-in of the Baidu single-player pay SDK's DKCMMMData, for tests only: empty.
package com.duoku.platform.single.item;

public class DKCMMMData {
}
