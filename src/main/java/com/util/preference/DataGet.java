/*
 * Reads one string from the named SharedPreferences file. The mode argument is never used, and a
 * missing key gives defValue.
 */
package com.util.preference;

import android.content.Context;

public class DataGet {

	/**
	 * mode 1 是 MODE_WORLD_READABLE，Android 7 以后会被拒绝，所以存储总以私有方式打开
	 */
	public static String getStringParam(Context context, String name, String key, String defValue, int mode) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
