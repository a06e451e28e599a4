// Stand-in of the vivo union SDK's pay info, for tests only: it keeps what it is handed.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    public final String productName;
    public final String productDesc;
    public final String price;
    public final String accessKey;
    public final String orderNumber;

    public VivoPayInfo(String productName, String productDesc, String price, String accessKey,
                       String orderNumber) {
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.accessKey = accessKey;
        this.orderNumber = orderNumber;
    }
}
