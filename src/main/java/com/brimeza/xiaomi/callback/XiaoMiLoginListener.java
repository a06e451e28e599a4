/*
 * Adapts the SDK's finishLoginProcess callback, delivered through a dynamic proxy, to
 * LoginCallback. Code 0 becomes onSuccess(0), and -18006 (an operation already in progress, per
 * its message) is passed through to onFail. Any other code collapses to onFail(1), and all other
 * proxied calls return null.
 */
package com.brimeza.xiaomi.callback;

import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class XiaoMiLoginListener implements InvocationHandler {

	private static final String LOGIN_PROCESS_METHOD_NAME = "finishLoginProcess";
	private LoginCallback mCallback;

	public XiaoMiLoginListener(LoginCallback callback) {
		this.mCallback = callback;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		String methodName = method.getName();
		if (LOGIN_PROCESS_METHOD_NAME.equals(methodName)) {
			int resultCode = (Integer) args[0];
			if (0 == resultCode) {
				LogUtil.i("小米账号登录成功...");
				if (mCallback != null) {
					mCallback.onSuccess(0, "小米账号登录成功...");
				}
			} else if (-18006 == resultCode) {
				LogUtil.i("正在执行，不要重复操作...");
				if(mCallback != null){
					mCallback.onFail(-18006, "正在执行，不要重复操作...");
				}
			} else {
				LogUtil.i("登录失败...");
				if (mCallback != null) {
					mCallback.onFail(1, "登录失败...");
				}
			}
		}
		return null;
	}

}
