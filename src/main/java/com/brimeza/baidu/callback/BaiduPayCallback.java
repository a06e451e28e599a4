/*
 * Maps the Baidu pay response, received by a dynamic proxy's onResponse, onto the three PayUtils
 * outcome messages. The caller's handler then sees PAY_SUCCESS, PAY_CANCEL or PAY_FAIL along with
 * a short text.
 */
package com.brimeza.baidu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 百度 sdk 支付回调的动态代理：回应 {"code":0} 为支付成功，{"code":2} 为取消，其他为失败
 */
public class BaiduPayCallback implements InvocationHandler {

	private static final String RESPONSE_METHOD_NAME = "onResponse";
	private static final int PAY_SUCCESS = 0;
	private static final int PAY_CANCEL = 2;
	private Handler mHandle;

	public BaiduPayCallback(Handler handle) {
		this.mHandle = handle;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (RESPONSE_METHOD_NAME.equals(method.getName())) {
			LogUtil.i("百度支付回调:" + args[0]);
			// The SDK codes differ from the Message.what values. Code 0 becomes what 1, code 2
			// becomes what 3, and any other or absent code becomes what 2.
			switch (new JSONObject((String) args[0]).optInt("code", -1)) {
			case PAY_SUCCESS:
				PayUtils.sendPaySuccessMessage(mHandle, "购买成功...");
				break;
			case PAY_CANCEL:
				PayUtils.sendPayCancelMessage(mHandle, "购买取消...");
				break;
			default:
				PayUtils.sendPayFailMessage(mHandle, "购买失败...");
				break;
			}
		}
		return null;
	}
}
