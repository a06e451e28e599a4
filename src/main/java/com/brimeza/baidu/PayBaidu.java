/*
 * Drives a payment SDK entirely through reflection, so this code compiles without that SDK's jar.
 * init looks up the platform class and its singleton. start loads the item and callback classes
 * and calls the SDK's own init. pay, exit and the pause/resume statistics calls then invoke
 * methods on that singleton. Replies arrive through java.lang.reflect.Proxy objects that implement
 * the SDK's callback interface and hand events to the Baidu callback classes along with the
 * caller's Handler. The Class fields are the shared state and must be filled in that order before
 * use.
 */
package com.brimeza.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.baidu.callback.BaiDuExitCallback;
import com.brimeza.baidu.callback.BaiduInitCallback;
import com.brimeza.baidu.callback.BaiduPayCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class PayBaidu implements IPayThird{
	/**
	 * Reported as-is by getPayVersion and getPayType.
	 */
	private static final String PAY_VERSION = "311(nov4)";
	private static final String PAY_TYPE = "baidu";
	/**
	 * Set by init(); the Class fields below stay null until start() loads them.
	 */
	Class<?> DKPlatformClass = null;
	Object DkPlatformInstance = null;
	Class<?> IDKSDKCallBackClass = null;
	Class<?> GamePropsInfoClass = null;
	Class<?> DKCMGBDataClass = null;
	Class<?> DKCMMMDataClass = null;
	Class<?> DKCMMdoDataClass = null;
	Class<?> DKCMYBKDataClass = null;
	Class<?> DKCpWoStoreDataClass = null;
	@Override
	public void exit(Activity context,Handler handler) {
		try {
			// The proxy stands in for the SDK's callback interface, so BaiDuExitCallback can
			// receive the SDK's reply and pass it to the handler.
			Object exitCallback =
					Proxy.newProxyInstance(context.getClassLoader(),
							new Class[] { IDKSDKCallBackClass },
							new BaiDuExitCallback(handler));
			ReflectUtil.invokeObjectMethod(DKPlatformClass, DkPlatformInstance, "bdgameExit",
					new Class[]{Activity.class, IDKSDKCallBackClass}, new Object[]{context, exitCallback}, null);
		} catch (Exception e) {
			// Failures are only printed; the handler hears nothing in that case.
			e.printStackTrace();
		} 
	}

	@Override
	public void getOrderDetail(Activity activity,int order,Handler handler) {
		
	}

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	/**
	 * Must run before start(). It fills DKPlatformClass and DkPlatformInstance, which start()
	 * passes to the init callback and calls init on. Returns false when the SDK is absent or the
	 * lookup fails.
	 */
	@Override
	public boolean init(Context context,Handler handler) {
		try {
			if(isInit()) {
				DKPlatformClass = Class.forName("com.duoku.platform.single.DKPlatform");
				// getInstance is static, so no target object is passed; the returned singleton is
				// the receiver for every later SDK call.
				DkPlatformInstance = ReflectUtil.invokeStaticMethod(DKPlatformClass, "getInstance", new Class[0], new Object[0], null);
				return true;
			}else {
				LogUtil.e("未加入第三方jar包...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void initData(Context context) {
		
	}

	@Override
	public boolean isInit() {
		// Checks only that the platform class is present, so it is true even before init() has
		// filled the fields.
		return PayUtils.hasAddThirdSdk("com.duoku.platform.single.DKPlatform");
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onAttachedToWindow() {
		
	}

	@Override
	public void onDestroy(Activity context) {
		
	}

	@Override
	public void onNewIntent(Activity context, Intent intent) {
		
	}

	@Override
	public void onPause(Activity context) {
		try {
			ReflectUtil.invokeObjectMethod(DKPlatformClass,DkPlatformInstance, "pauseBaiduMobileStatistic", new Class[]{Context.class}, new Object[]{context},null);
		} catch (Exception e) {
			// Logs the exception's cause when it has one, otherwise the exception itself, and does
			// not rethrow, so a failing statistics call does not stop the pause.
			LogUtil.error(String.valueOf(e.getCause() != null ? e.getCause() : e));
		}
	}

	@Override
	public void onResume(Activity context) {
		try {
			ReflectUtil.invokeObjectMethod(DKPlatformClass,DkPlatformInstance, "resumeBaiduMobileStatistic", new Class[]{Context.class}, new Object[]{context},null);
		} catch (Exception e) {
			LogUtil.error(String.valueOf(e.getCause() != null ? e.getCause() : e));
		}
		
	}

	@Override
	public void onRetart(Activity context) {
		
	}

	@Override
	public void onStart(Activity context) {
		
	}

	@Override
	public void onStop(Activity context) {
		
	}

	/**
	 * Does nothing for a null payInfo. It relies on the classes loaded by start(). Any exception
	 * is printed and sends the fail message to the handler.
	 */
	@Override
	public void pay(Activity activity, ThirdPayInfo payInfo,Handler handler) {
		if(payInfo != null) {
			try {
				String payCode = payInfo.payCode;
				String gamePrice = payInfo.price;
				String paySummary = payInfo.produceName;
				String cpOtherParam = payInfo.cpParam;
				// The four ThirdPayInfo fields map by position to the constructor's four String
				// parameters: payCode, price, produceName, cpParam.
				Object gamePropsInfo = ReflectUtil.newInstance("com.duoku.platform.single.item.GamePropsInfo"
						, new Class[]{String.class,String.class,String.class,String.class}, new Object[]{payCode,gamePrice,paySummary,cpOtherParam});
				ReflectUtil.invokeObjectMethod(GamePropsInfoClass, gamePropsInfo, "setThirdPay", new Class[]{String.class}, new Object[]{"qpfangshua"}, null);

				// SDK 回调接口通过动态代理实现
				Object payCallback =
						Proxy.newProxyInstance(
								activity.getClassLoader(), 
								new Class[] { IDKSDKCallBackClass },
								new BaiduPayCallback(handler));
				// This array is the lookup signature for invokePayCenterActivity: its eight types
				// must match the eight values below by position, and the five data-class slots are
				// passed as null.
				Class[] paramsType = {Activity.class , GamePropsInfoClass, DKCMMdoDataClass, DKCMMMDataClass, 
						DKCMGBDataClass, DKCMYBKDataClass,DKCpWoStoreDataClass,IDKSDKCallBackClass
				};
				Object[] params= {activity,gamePropsInfo,null,null,null,null,null,payCallback};
				ReflectUtil.invokeObjectMethod(DKPlatformClass,DkPlatformInstance, "invokePayCenterActivity", paramsType, params,null);
			} catch (Exception e) {
				e.printStackTrace();
				// SDK outcomes that are not exceptions arrive later through BaiduPayCallback, not
				// here.
				PayUtils.sendPayFailMessage(handler, "购买失败...");
			} 
		}
		
	}

	@Override
	public void start(Activity activity,Handler handler) {
		try {
			IDKSDKCallBackClass = Class.forName("com.duoku.platform.single.callback.IDKSDKCallBack");
			GamePropsInfoClass = Class.forName("com.duoku.platform.single.item.GamePropsInfo");
			// The orientation result becomes init's boolean argument.
			boolean screen = BaiduUtil.getIsHorizontal(activity);
			DKCMMdoDataClass = Class.forName("com.duoku.platform.single.item.DKCMMdoData");
			DKCMMMDataClass = Class.forName("com.duoku.platform.single.item.DKCMMMData");
			DKCMGBDataClass = Class.forName("com.duoku.platform.single.item.DKCMGBData");
			DKCMYBKDataClass = Class.forName("com.duoku.platform.single.item.DKCMYBKData");
			DKCpWoStoreDataClass = Class.forName("com.duoku.platform.single.item.DKCpWoStoreData");
			// The nested enum is loaded by its binary name, with a $ separator.
			Class DKPlatformSettingsSdkMode = Class.forName("com.duoku.platform.single.DKPlatformSettings$SdkMode");
			Object initCallback =  Proxy.newProxyInstance(activity.getClassLoader(),
					new Class[] { IDKSDKCallBackClass },
					new BaiduInitCallback(handler,activity,DKPlatformClass,DkPlatformInstance));
			Class[] paramTypes = {Activity.class,boolean.class,DKPlatformSettingsSdkMode,DKCMMMDataClass,DKCMGBDataClass,DKCpWoStoreDataClass,IDKSDKCallBackClass};
			// Enum.valueOf throws IllegalArgumentException if the SDK has no SDK_PAY constant; the
			// catch below logs that the same way as a missing class.
			Object[] params = {activity,Boolean.valueOf(screen),Enum.
					valueOf(DKPlatformSettingsSdkMode, "SDK_PAY"),null,null,null,initCallback};
			
			ReflectUtil.invokeObjectMethod(DKPlatformClass,DkPlatformInstance, "init", paramTypes, params,null);
		} catch (Exception e) {
			e.printStackTrace();
			// As in exit, a failed start is only logged; the handler is not told.
			LogUtil.e("baidu sdk 支付失败，反射不到相关类");
		}
		
		
	}

	

}
