/*
 * Receives the vivo exit dialog callbacks through a dynamic proxy and reports them on the handler.
 * Confirming exit posts PAY_SUCCESS (what 1), cancelling posts PAY_CANCEL (what 3), and any other
 * proxied method does nothing and returns null.
 */
package com.brimeza.vivo.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * vivo sdk 退出回调的动态代理：确认退出发成功消息，取消退出发取消消息
 */
public class MyVivoExitCallback implements InvocationHandler {
    private static final String EXIT_CONFIRM = "onExitConfirm";
    private static final String EXIT_CANCEL = "onExitCancel";
    private Handler mHandle;

    public MyVivoExitCallback(Handler handle) {
        this.mHandle = handle;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Dispatch is by method name only, so parameter lists are never checked.
        String methodName = method.getName();
        if (EXIT_CONFIRM.equals(methodName)) {
            LogUtil.i("vivo 确认退出...");
            PayUtils.sendPaySuccessMessage(mHandle, "vivo 确认退出...");
        } else if (EXIT_CANCEL.equals(methodName)) {
            LogUtil.i("vivo 取消退出...");
            PayUtils.sendPayCancelMessage(mHandle, "vivo 取消退出...");
        }
        return null;
    }
}
