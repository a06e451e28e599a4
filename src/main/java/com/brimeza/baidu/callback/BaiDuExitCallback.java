/*
 * Acts as the handler behind a dynamic proxy for the Baidu exit listener. An onResponse call posts
 * PAY_SUCCESS to the handler without looking at its arguments, and every other proxied method
 * returns null without posting a message.
 */
package com.brimeza.baidu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 百度 sdk 退出回调的动态代理：回应即表示退出
 */
public class BaiDuExitCallback implements InvocationHandler {

	private static final String RESPONSE_METHOD_NAME = "onResponse";
	private Handler mHandle;

	public BaiDuExitCallback(Handler handle) {
		this.mHandle = handle;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (RESPONSE_METHOD_NAME.equals(method.getName())) {
			LogUtil.i("百度执行退出回调...");
			PayUtils.sendPaySuccessMessage(mHandle, "百度执行退出回调...");
		}
		return null;
	}
}
