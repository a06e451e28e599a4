/*
 * Reads the Xiaomi app id and app key from application meta-data under fixed keys, passing null as
 * the default value.
 */
package com.brimeza.xiaomi;

import android.content.Context;

import com.util.ThirdTool;

public class XiaoMiUtil {

	private final static String XIAOMI_APPID = "XIAOMI_APP_ID";

	private final static String XIAOMI_APPKEY = "XIAOMI_APP_KEY";

	public static String getXiaoMiAppId(Context context) {
		return ThirdTool.getMetaDataFromApplication(context, XIAOMI_APPID, null);
	}

	public static String getXiaoMiAppKey(Context context) {
		return ThirdTool.getMetaDataFromApplication(context, XIAOMI_APPKEY, null);
	}
}
