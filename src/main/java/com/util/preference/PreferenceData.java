/*
 * Reads and writes string settings under the "third_cofig" name through DataGet and DataSet,
 * logging each node name and value.
 */
package com.util.preference;

import android.content.Context;

import com.util.LogUtil;

public class PreferenceData {
	 public static String getString(Context mContext, String nodeName,
	            String defValue) {
	        // Reads and writes pass the same store name and trailing 1, so a value set here is
	        // read back from the same place.
	        final String value = DataGet.getStringParam(mContext, "third_cofig", nodeName, defValue, 1);
	        LogUtil.i("nodeName:" + nodeName + ",value:" + value);
	        return value;
	    }
	 
	 public static void setString(Context mContext, String nodeName,
	            String value) {
		 LogUtil.i("nodeName:" + nodeName + ",value:" + value);
		 DataSet.setStringParam(mContext, "third_cofig", nodeName, value, 1);
	 }
}
