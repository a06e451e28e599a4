/*
 * Returns true only for landscape; any other orientation value yields false.
 */
package com.brimeza.baidu;

import android.app.Activity;
import android.content.res.Configuration;

public class BaiduUtil {

	/**
	 * 当前 activity 是否横屏
	 */
	public static boolean getIsHorizontal(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
