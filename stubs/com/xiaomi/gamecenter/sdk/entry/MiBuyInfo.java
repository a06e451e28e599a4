// Stand-in of the Xiaomi game-center SDK's purchase info, for tests and the example only: it
// keeps what it is handed where a test can read it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    public String cpOrderId;
    public String cpUserInfo;
    public String productCode;
    public int count;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
