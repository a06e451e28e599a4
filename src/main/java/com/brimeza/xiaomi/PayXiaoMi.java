/*
 * Drives the Xiaomi game SDK only through reflection and dynamic proxies, with no compile-time
 * reference to its types. isInit or init resolves the platform class, and init registers the app
 * id and key. start then loads the two listener interfaces and fetches the platform instance, and
 * pay logs in once before handing a built purchase to miUniPay. Login and pay results come back
 * through proxies backed by XiaoMiLoginListener and XiaoMiPayCallback. Every outcome reaches the
 * caller as a Handler message via PayUtils.
 */
package com.brimeza.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.xiaomi.callback.LoginCallback;
import com.brimeza.xiaomi.callback.XiaoMiLoginListener;
import com.brimeza.xiaomi.callback.XiaoMiPayCallback;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 小米支付类
 *
 */
public class PayXiaoMi implements IPayThird{

	private static final String PAY_VERSION = "1.5.2";
	private static final String PAY_TYPE = "xiaomi";

	/**
	 * Set by isInit or init, while start fills the listener classes and the instance below. login,
	 * isLogin and payXiaoMi need all of them.
	 */
	private Class<?> MiCommplatformClass = null;
	private Class<?> XiaoMiPayListenerClass = null;
	private Class<?> XiaoMiLoginListenerClass = null;

	/**
	 * Static, so once true, every later pay call on any instance goes straight to payXiaoMi.
	 */
	private static boolean isLoginSuccess = false;
	private Object MiCommplatformObject = null;

	/**
	 * 登录请求
	 *
	 * @param activity
	 * @param loginCallback
	 */
	private void login(Activity activity, LoginCallback loginCallback) {
		try {
			// The proxy implements the SDK's login listener and forwards its calls to
			// XiaoMiLoginListener. If start has not set XiaoMiLoginListenerClass, building it
			// throws and the catch reports failure.
			Object loginListener = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { XiaoMiLoginListenerClass },  // 第二个参数指定代理监听的接口
					new XiaoMiLoginListener(loginCallback));      // 绑定委托对象，并返回一个代理类
			if(MiCommplatformObject != null && MiCommplatformClass != null ){
				//进行登录操作
				ReflectUtil.invokeObjectMethod(MiCommplatformClass, MiCommplatformObject, "miLogin", new Class[]{Activity.class,XiaoMiLoginListenerClass}, new Object[]{activity,loginListener},null);
			}else{
				LogUtil.i("反射出错，登录账号失败...");
				loginCallback.onFail(-1, "反射出错，登录账号失败...");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception here ends as onFail(-1, ...), which pay turns into a fail message.
			loginCallback.onFail(-1, "反射出错，登录账号失败...");
		}
	}

	@Override
	public void exit(Activity activity,Handler handle) {
		// Exit is reported as a success message at once, and no SDK call is made.
		PayUtils.sendPaySuccessMessage(handle,"小米执行退出回调...");
	}

	@Override
	public void getOrderDetail(Activity activity, int payId, Handler handle) {
	}

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	@Override
	public boolean init(Context context,Handler handler) {
		boolean isInitSuccess = true;
		// 调用小米支付的初始化

		String appId = XiaoMiUtil.getXiaoMiAppId(context);
		LogUtil.i("小米appid" + appId);
		String appKey = XiaoMiUtil.getXiaoMiAppKey(context);
		// The key itself is never logged, only whether it is null.
		LogUtil.i("小米appKey" + (appKey == null ? "null" : "******"));
		try {

			MiCommplatformClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.MiCommplatform");
			Class<?> MiAppInfoClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.entry.MiAppInfo");
			Object appInfo = ReflectUtil.newInstance(MiAppInfoClass);
			ReflectUtil.invokeObjectMethod(MiAppInfoClass, appInfo, "setAppId", new Class[]{String.class}, new Object[]{appId}, null);
			ReflectUtil.invokeObjectMethod(MiAppInfoClass, appInfo, "setAppKey", new Class[]{String.class}, new Object[]{appKey}, null);
			// Init runs only after MiAppInfo holds both the id and the key. A null id or key is
			// passed through unchanged.
			ReflectUtil.invokeStaticMethod(MiCommplatformClass, "Init", new Class[]{Context.class,MiAppInfoClass}, new Object[]{context,appInfo}, null);
		}catch (Exception e){
			// Logs the exception's cause when there is one, else the exception itself, and returns
			// false instead of rethrowing.
			LogUtil.error(String.valueOf(e.getCause() != null ? e.getCause() : e));
			isInitSuccess = false;
		}

		return isInitSuccess;
	}

	@Override
	public void initData(Context context) {

	}

	@Override
	public boolean isInit() {
		boolean isClassExist = true;
		try {
			// Only checks that the SDK class can be loaded, caching it for later reflection. It
			// does not tell whether init ran.
			MiCommplatformClass = Class.forName("com.xiaomi.gamecenter.sdk.MiCommplatform");
		} catch (ClassNotFoundException ex) {
			isClassExist = false;
			ex.printStackTrace();
		}
		return isClassExist;
	}

	/**
	 * 判断小米账户是否已经登录
	 *
	 * @return
	 */
	public boolean isLogin() {
		// A reflection failure or a null result both count as not logged in.
		Object isLogin = null;
		try {
			//isMiAccountLogin
			isLogin = ReflectUtil.invokeObjectMethod(MiCommplatformClass, MiCommplatformObject, "isMiAccountLogin", new Class[]{}, new Object[]{}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isLogin != null){
			return ((Boolean) isLogin).booleanValue();
		}else{
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onAttachedToWindow() {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onPause(Activity activity) {


	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onRetart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void pay(final Activity activity, final ThirdPayInfo info, final Handler callback) {
		// The first pay logs in and continues to payXiaoMi from the callback only on result 0. On
		// failure the caller gets a fail message, and the next pay tries login again.
		if (!isLoginSuccess) {
			login(activity, new LoginCallback() {

				@Override
				public void onSuccess(int resultCode, String msg) {
					if (0 == resultCode) {
						isLoginSuccess = true;
						payXiaoMi(activity, info, callback);
					}

				}

				@Override
				public void onFail(int resultCode, String errorMsg) {
					LogUtil.e("登录失败，请重新尝试...");
					isLoginSuccess = false;
					PayUtils.sendPayFailMessage(callback, "登录失败，请重新尝试...");
				}
			});
		} else {
			payXiaoMi(activity, info, callback);
		}

	}

	public void payXiaoMi(Activity activity, ThirdPayInfo info,Handler handler) {
		if (info != null) {
			try {

				Class<?> MiBuyInfoClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.entry.MiBuyInfo");
				Object miBuyInfo = ReflectUtil.newInstance(MiBuyInfoClass);
				// The CP order id is the current time in milliseconds as a string, not a value
				// taken from info.
				String cpOrderId = String.valueOf(System.currentTimeMillis());
				ReflectUtil.invokeObjectMethod(MiBuyInfoClass, miBuyInfo, "setCpOrderId", new Class<?>[]{String.class}, new Object[]{cpOrderId}, null);
				//setCpUserInfo 传入cp自定义参数
				ReflectUtil.invokeObjectMethod(MiBuyInfoClass, miBuyInfo, "setCpUserInfo", new Class<?>[]{String.class}, new Object[]{info.cpParam},null);
				//setProductCode 计费代码
				ReflectUtil.invokeObjectMethod(MiBuyInfoClass, miBuyInfo, "setProductCode", new Class<?>[]{String.class}, new Object[]{info.payCode}, null);
				//setCount 购买数量
				ReflectUtil.invokeObjectMethod(MiBuyInfoClass, miBuyInfo, "setCount", new Class<?>[]{int.class}, new Object[]{1}, null);

				// Pay results come back through this proxy to XiaoMiPayCallback, which posts to
				// the same handler passed in here.
				Object payListener = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { XiaoMiPayListenerClass },  // 第二个参数指定代理监听的接口
						new XiaoMiPayCallback(handler));      // 绑定委托对象，并返回一个代理类

				ReflectUtil.invokeObjectMethod(MiCommplatformClass, MiCommplatformObject, "miUniPay", new Class<?>[] { Activity.class,MiBuyInfoClass,XiaoMiPayListenerClass }, new Object[] {activity,miBuyInfo,payListener}, null);
			} catch (Exception e) {
				e.printStackTrace();
				// Failures while building or submitting the purchase reach the caller as a fail
				// message rather than as an exception.
				PayUtils.sendPayFailMessage(handler, "购买失败...");
			}
		} else {
			LogUtil.i("计费信息为空,无法正常计费...");
			PayUtils.sendPayFailMessage(handler, "计费信息为空,无法正常计费...");
		}
	}

	@Override
	public void start(Activity activity, Handler handler) {
		try {
			// Must run before pay, since it supplies the listener interfaces for both proxies and
			// the platform instance used by miLogin, miUniPay and isMiAccountLogin. Exceptions are
			// only printed, leaving these fields null so later calls fall into their own error
			// paths.
			XiaoMiPayListenerClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.OnPayProcessListener");
			XiaoMiLoginListenerClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.OnLoginProcessListener");
			MiCommplatformObject = ReflectUtil.invokeStaticMethod("com.xiaomi.gamecenter.sdk.MiCommplatform", "getInstance", null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
