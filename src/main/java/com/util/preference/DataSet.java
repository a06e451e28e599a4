/*
 * Writes one string into the named SharedPreferences file, and commit writes it before the call
 * returns. The mode argument is never used.
 */
package com.util.preference;

import android.content.Context;

public class DataSet {

	/**
	 * 与 DataGet 相同，存储总以私有方式打开
	 */
	public static void setStringParam(Context context, String name, String key, String value, int mode) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
