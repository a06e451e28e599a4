/*
 * Turns a JSON object of pay points into one stored string per pay point. Each key's nested object
 * is serialized and written to PreferenceData under that key, where PayUtils.getPayInfo later
 * looks it up by pay point name.
 */
package com.brimeza;

import android.content.Context;

import com.util.LogUtil;
import com.util.preference.PreferenceData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 第三方更新数据：一个 JSON 对象，键为计费点名称，值为该计费点的支付信息
 * (payCode, price, produceName, produceDesc, cpParam)
 */
public class ThirdDataCenter {

	/**
	 * 每个计费点存入 PreferenceData；数据解析失败时只记录日志，什么都不存
	 */
	public static void parseThirdData(Context context, String updateData) {
		// Entries are collected first and written only after the whole object parses. So a null or
		// malformed string, or one value that is not an object, leaves nothing stored.
		Map<String, String> payPoints = new HashMap<String, String>();
		try {
			JSONObject data = new JSONObject(updateData);
			Iterator<String> names = data.keys();
			while (names.hasNext()) {
				String name = names.next();
				payPoints.put(name, data.getJSONObject(name).toString());
			}
		} catch (Exception e) {
			LogUtil.error("第三方更新数据解析失败:" + e);
			return;
		}
		for (Map.Entry<String, String> payPoint : payPoints.entrySet()) {
			PreferenceData.setString(context, payPoint.getKey(), payPoint.getValue());
		}
	}
}
