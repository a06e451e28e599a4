/*
 * Maps the SDK's finishPayProcess result code, delivered through a dynamic proxy, to a PayUtils
 * message on the stored handler. 0 is success, and the two cancel codes become cancel messages.
 * The login-fail, in-progress, failure and repeat codes become fail messages, and other proxied
 * methods return null.
 */
package com.brimeza.xiaomi.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class XiaoMiPayCallback implements InvocationHandler {

	private Handler mHandle;
	private static final String PAY_PROCESS_METHOD_NAME = "finishPayProcess";

	public XiaoMiPayCallback(Handler handle) {
		this.mHandle = handle;
	}

	private static final int MI_XIAOMI_PAYMENT_SUCCESS = 0;
	private static final int MI_XIAOMI_PAYMENT_ERROR_CANCEL = -12;
	private static final int MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL = -102;
	private static final int MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED = -18006;
	private static final int MI_XIAOMI_PAYMENT_ERROR_PAY_CANCEL = -18004;
	private static final int MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE = -18003;
	private static final int MI_XIAOMI_PAYMENT_ERROR_PAY_REPEAT = -18005;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		String methodName = method.getName();
		if (PAY_PROCESS_METHOD_NAME.equals(methodName)) {

			// A code not among the listed constants matches no case, so no message at all reaches
			// the handler for it.
			switch ((Integer) args[0]) {
			case MI_XIAOMI_PAYMENT_SUCCESS:
				PayUtils.sendPaySuccessMessage(mHandle, "购买成功...");
				break;
			case MI_XIAOMI_PAYMENT_ERROR_CANCEL:
				PayUtils.sendPayCancelMessage(mHandle, "购买取消...");
				
				break;
			case MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL:
				LogUtil.i("登录失败，未能支付...");
				PayUtils.sendPayFailMessage(mHandle, "登录失败，未能支付...");
				
				break;
			case MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED:
				LogUtil.i("正在执行支付...");
				PayUtils.sendPayFailMessage(mHandle, "正在执行支付...");
				break;
			case MI_XIAOMI_PAYMENT_ERROR_PAY_CANCEL:
				PayUtils.sendPayCancelMessage(mHandle, "购买取消...");
				break;
			case MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE:
				PayUtils.sendPayFailMessage(mHandle, "购买失败...");
				break;
			// The repeat code sends the same text as a plain failure, so the handler cannot tell
			// the two apart by message.
			case MI_XIAOMI_PAYMENT_ERROR_PAY_REPEAT:
				PayUtils.sendPayFailMessage(mHandle, "购买失败...");
				break;

			}
		}
		return null;
	}
}
