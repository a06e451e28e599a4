/*
 * Shared helpers for the pay drivers. One rebuilds a ThirdPayInfo from the per-pay-point JSON that
 * ThirdDataCenter.parseThirdData stores under each pay point name. Others post outcome messages to
 * a Handler using fixed what codes, and one probes the classpath for an SDK class.
 */
package com.brimeza.util;

import android.app.Activity;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.util.LogUtil;
import com.util.preference.PreferenceData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayUtils {

	/** 支付成功，Message.what */
	public static final int PAY_SUCCESS = 1;
	/** 支付失败，Message.what */
	public static final int PAY_FAIL = 2;
	/** 支付取消，Message.what */
	public static final int PAY_CANCEL = 3;

	/**
	 * 读取 ThirdPay.setThirdData 存入的计费点；没有设置过的计费点返回 null
	 */
	public static ThirdPayInfo getPayInfo(Activity activity, String payPoint) {
		String data = PreferenceData.getString(activity, payPoint, null);
		if (data == null) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(data);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString coerces non-string values to text, so a stored price of 6 comes back
				// as "6", and a nested object comes back as its JSON text.
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			LogUtil.error("计费点信息解析失败:" + e);
			return null;
		}
		return getPayInfo(activity, map);
	}

	/**
	 * Copies only the five known keys. A missing key leaves its field null, and extra keys are
	 * ignored.
	 */
	public static ThirdPayInfo getPayInfo(Activity activity, Map<String, String> map) {
		if (map == null) {
			return null;
		}
		ThirdPayInfo info = new ThirdPayInfo();
		info.payCode = map.get("payCode");
		info.price = map.get("price");
		info.produceName = map.get("produceName");
		info.produceDesc = map.get("produceDesc");
		info.cpParam = map.get("cpParam");
		return info;
	}

	public static void sendPaySuccessMessage(Handler handler, String msg) {
		// The text travels in Message.obj, so the handler reads the what code to learn the outcome
		// and obj for the message.
		handler.obtainMessage(PAY_SUCCESS, msg).sendToTarget();
	}

	public static void sendPayFailMessage(Handler handler, String msg) {
		handler.obtainMessage(PAY_FAIL, msg).sendToTarget();
	}

	public static void sendPayCancelMessage(Handler handler, String msg) {
		handler.obtainMessage(PAY_CANCEL, msg).sendToTarget();
	}

	/**
	 * 是否加入了第三方 SDK 的 jar 包
	 */
	public static boolean hasAddThirdSdk(String className) {
		// Only ClassNotFoundException is turned into false. Loading also runs the class's static
		// initializer, and an Error raised there propagates out of this method.
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
