/*
 * Reads one value from the calling app's own manifest meta-data, which is looked up through the
 * app's package name.
 */
package com.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ThirdTool {

	/**
	 * application 的 meta-data 中 key 的值，数字也以文本返回；没有时返回 defValue
	 */
	public static String getMetaDataFromApplication(Context context, String key, String defValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.get returns whatever type was stored, so an int such as 2882303 comes back as
			// "2882303". A missing Bundle, a missing key or an unknown package all end in
			// defValue.
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.error("读取meta-data失败:" + e);
		}
		return defValue;
	}
}
