/*
 * Every field is public, mutable text, price included (a "6", not a number); fields never set stay
 * null, and toString prints them as null.
 */
package com.info;

/**
 * 交给第三方支付驱动的支付信息
 */
public class ThirdPayInfo {
	public String orderId;
	public String payCode;
	public String price;
	public String produceName;
	public String produceDesc;
	public String cpParam;

	@Override
	public String toString() {
		return "ThirdPayInfo [orderId=" + orderId + ", payCode=" + payCode + ", price=" + price + ", produceName="
				+ produceName + ", produceDesc=" + produceDesc + ", cpParam=" + cpParam + "]";
	}
}
