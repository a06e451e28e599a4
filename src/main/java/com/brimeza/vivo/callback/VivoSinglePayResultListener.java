/*
 * Turns a proxied vivo pay-result call into a Handler message. When a call named onVivoPayResult
 * arrives, its three arguments are read as order number, Boolean result and String message, and
 * PayUtils sends a success or failure message carrying that text.
 */
package com.brimeza.vivo.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class VivoSinglePayResultListener implements InvocationHandler
{
	private Handler mHandle = null;
	private static final String VIVO_PAY_RESULT = "onVivoPayResult";
	public VivoSinglePayResultListener(Handler handle){
		this.mHandle = handle;
	}
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		String methodName = method.getName();
		if(VIVO_PAY_RESULT.equals(methodName)){
			LogUtil.i("进行vivo 支付回调...");
			// Without a handler, the result is dropped without even a log line per outcome. Calls
			// to any other method also return null.
			if(mHandle != null){
				Object orderNumber = args[0];			//订单号
				Object payResult = args[1];				//支付结果  true ： 成功，，， false ： 失败
				Object msg = args[2];					//支付信息
				if((Boolean) payResult){
					LogUtil.i("vivo 支付成功...");
					PayUtils.sendPaySuccessMessage(mHandle, (String) msg);
				}else{
					LogUtil.i("vivo 支付失败...");
					PayUtils.sendPayFailMessage(mHandle, (String) msg);
				}
				LogUtil.i(orderNumber +",,"+msg+","+payResult);
			}
		}
		return null;
	}

}
