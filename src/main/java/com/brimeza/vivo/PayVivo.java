/*
 * Connects the app's pay interface to the vivo union SDK, reaching every SDK class through
 * reflection so the SDK jar is needed only at run time. init loads the SDK entry class into a
 * field and calls its initSdk. pay and exit then reuse that field, so init has to succeed first.
 * pay builds signed request pairs through UtilVivo and hands them to InitialPayTask. exit calls
 * the SDK's exit with a run-time proxy for its callback interface.
 */
package com.brimeza.vivo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.util.vivo.UtilTool;
import com.brimeza.util.vivo.VivoSignUtils;
import com.brimeza.vivo.callback.MyVivoExitCallback;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;

/**
 * vivo sdk支付接口实现
 */
public class PayVivo implements IPayThird {
    /**
     * Set only by a successful init; pay passes it to InitialPayTask and exit calls the static
     * exit on it, so before init both work with null.
     */
    private Class<?> VivoUnionSdkClass = null;
    private static final String PAY_VERSION = "2.2.41";

    private static final String PAY_TYPE = "vivo";

    public void initData(Context context) {
    }

    /**
     * 是否加入vivo sdk jar包
     */
    public boolean isInit() {
        // Checks for the SDK entry class by name, which lets the rest of this class avoid any
        // compile-time link to the SDK.
        return PayUtils.hasAddThirdSdk("com.vivo.unionsdk.open.VivoUnionSDK");
    }

    /**
     * 初始化vivo sdk
     *
     * @param context
     * @param handler
     */
    public boolean init(Context context, Handler handler) {
        // The handler is not used here, so the caller learns of failure only through this return
        // value.
        boolean res = true;
        try {
            if (isInit()) {
                // The app id is read from application meta-data through UtilVivo, and initSdk gets
                // it together with a fixed false third argument.
                String vivoAppId = UtilVivo.getVivoAppId(context);
                VivoUnionSdkClass = Class.forName("com.vivo.unionsdk.open.VivoUnionSDK");
                ReflectUtil.invokeStaticMethod(VivoUnionSdkClass, "initSdk",
                        new Class[]{Context.class, String.class,
                                boolean.class},
                        new Object[]{context, vivoAppId, false}, null);
            } else {
                res = false;
                LogUtil.e("没有加入vivo sdk libs相关文件...");
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing initSdk overload with this signature,
            // turns into a false result rather than an exception.
            res = false;
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 支付接口
     *
     * @param activity
     * @param payInfo
     * @param handler
     */
    public void pay(Activity activity, ThirdPayInfo payInfo, Handler handler) {
        try {
            NameValuePair[] nameValuePairs = UtilVivo
                    .makeRequestVivoData(activity, payInfo);
            // When the array is null or empty, nothing is started and the handler gets no message
            // at all.
            if (nameValuePairs != null && nameValuePairs.length != 0) {
                if (UtilTool.isNetworkAvailable(activity)) {
                    // The signed pairs go to the task's execute, and the network work continues
                    // there; the 1, the SDK class and the handler are passed to it unchanged.
                    new InitialPayTask(activity, payInfo, 1, VivoUnionSdkClass,
                            handler).execute(nameValuePairs);
                } else {
                    LogUtil.i("网络异常，请稍后重试...");
                    PayUtils.sendPayFailMessage(handler, "网络异常，请稍后重试...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or starting the request becomes one fail message on the
            // handler, so pay itself never throws.
            PayUtils.sendPayFailMessage(handler, "vivo 支付失败...");
        }
    }

    public String getPayType() {
        return PAY_TYPE;
    }

    public String getPayVersion() {
        return PAY_VERSION;
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRetart(Activity activity) {
    }

    public void start(Activity activity, Handler handler) {
    }

    public void getOrderDetail(Activity activity, int order, Handler handler) {
    }

    public void onResume(Activity activity) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onAttachedToWindow() {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * @see IPayThird#exit
     */
    public void exit(final Activity activity, final Handler handler) {
        LogUtil.i("执行退出 vivo sdk接口...");
        try {
            Class<?> exitCallBackClass = Class
                    .forName("com.vivo.unionsdk.open.VivoExitCallback");
            // Proxy builds an object at run time that implements the SDK callback interface; every
            // call on it goes to MyVivoExitCallback, which holds the handler for reporting.
            Object exitCallBackProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{exitCallBackClass},
                    new MyVivoExitCallback(handler));
            ReflectUtil.invokeStaticMethod(VivoUnionSdkClass,
                    "exit", new Class[]{Activity.class, exitCallBackClass},
                    new Object[]{activity, exitCallBackProxy}, null);
        } catch (Exception e) {
            // Failures here are only printed, and unlike pay, nothing is sent to the handler.
            e.printStackTrace();
        }
    }

    /**
     * 生成vivo sdk支付参数
     *
     * @param context
     * @param payInfo
     */
    @SuppressLint("SimpleDateFormat")
    private Map<String, String> getPayInfo(Context context, ThirdPayInfo payInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The character 0 is appended to the string form of price, so a price that prints as 1.5
        // is sent as 1.50.
        String price = payInfo.price + "0";
        Map<String, String> params = new HashMap<String, String>();
        params.put("notifyUrl", UtilVivo.getCallBackUrl(context));
        params.put("orderAmount", price);
        params.put("orderDesc", payInfo.produceDesc);
        params.put("orderTitle", "魅力香水_2");
        params.put("orderTime", sdf.format(new Date()));
        params.put("storeId", "YOUR_STORE_ID");
        params.put("appId", "YOUR_APP_ID");
        // A random UUID with its hyphens removed gives a 32-character hex order id, where
        // makeRequestVivoData uses payInfo.orderId instead.
        params.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("version", "1.0");
        String signKey = "YOUR_SIGN_KEY";
        // The signature is computed before signature and signMethod are added, so neither of those
        // two keys is part of the signed content.
        String vivoSign = VivoSignUtils.getVivoSign(params, signKey);
        params.put("signature", vivoSign);
        params.put("signMethod", "MD5");
        return params;
    }
}
