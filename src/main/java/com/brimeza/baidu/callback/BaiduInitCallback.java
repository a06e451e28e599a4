/*
 * Turns the Baidu SDK's init response into a handler message. It is delivered through a dynamic
 * proxy: onResponse parses its first argument as a JSON string and posts PAY_SUCCESS for code 0,
 * or PAY_FAIL otherwise. Other proxied methods return null and post nothing.
 */
package com.brimeza.baidu.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 百度 sdk 初始化回调的动态代理：回应 {"code":0} 为初始化完成，其他为失败
 */
public class BaiduInitCallback implements InvocationHandler {

	private static final String RESPONSE_METHOD_NAME = "onResponse";
	private static final int INIT_SUCCESS = 0;
	private Handler mHandle;
	private Activity mActivity;
	private Class<?> mPlatformClass;
	private Object mPlatform;

	public BaiduInitCallback(Handler handle, Activity activity, Class<?> platformClass, Object platform) {
		this.mHandle = handle;
		this.mActivity = activity;
		this.mPlatformClass = platformClass;
		this.mPlatform = platform;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (RESPONSE_METHOD_NAME.equals(method.getName())) {
			LogUtil.i("百度初始化回调:" + args[0]);
			// optInt falls back to -1 when code is absent, so a reply of {} is counted as a
			// failure, the same as {"code":3}.
			if (new JSONObject((String) args[0]).optInt("code", -1) == INIT_SUCCESS) {
				PayUtils.sendPaySuccessMessage(mHandle, "百度初始化成功...");
			} else {
				PayUtils.sendPayFailMessage(mHandle, "百度初始化失败...");
			}
		}
		return null;
	}
}
