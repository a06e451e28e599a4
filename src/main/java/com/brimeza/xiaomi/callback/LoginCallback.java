/*
 * Receives the outcome of a login attempt as a result code and message.
 */
package com.brimeza.xiaomi.callback;

/**
 * 登录结果 return
 * 
 *
 */
public interface LoginCallback {

	void onSuccess(int resultCode, String msg);

	void onFail(int resultCode, String errorMsg);
}
