/*
 * Static front door to one payment SDK wrapper. Most methods fetch the IPayThird chosen by
 * ThirdPayFactory through getInstance, log, and forward to it. Lifecycle calls, init, start, exit
 * and order lookups pass straight through. The pay overloads first turn a pay point or a parameter
 * map into a ThirdPayInfo and stamp it with a generated request id. The cached instance is the
 * shared state, so callers all work against the same wrapper object.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.ThirdDataCenter;
import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.util.RequestUtil;
import com.util.LogUtil;

import java.util.Map;

public class ThirdPay {

	/**
	 * Filled on the first getInstance call and kept for the life of the class; nothing resets it.
	 */
	private static IPayThird pay;
	/**
	 * 退出第三方
	 */
	public static void exit(Activity activity,Handler handler) {
		LogUtil.i("执行第三方的退出...");
		getInstance().exit(activity,handler);
	}
	
	public static IPayThird getInstance() {
		// Only the first call reaches the factory; later calls return the same object, so fields
		// the wrapper sets in init or start are still there when pay runs.
		if(pay == null) {
			pay = ThirdPayFactory.getThirdPay();
		}
		return pay;
	}
	
	public static void getOrderDetail(Activity activity,int order,Handler handler) {
		LogUtil.i("进行补单" + order);
		getInstance().getOrderDetail(activity,order,handler);
	}
	/**
	 * 当前流程使用的SDk流程
	 */
	public static String getThirdPayType() {
		return getInstance().getPayType();
	}
	/**
	 * 进行第三方的初始化
	 */
	public static void init(Context context,Handler handler) {
		LogUtil.i("进行第三方的初始化...");
		getInstance().init(context,handler);
		LogUtil.i("执行初始化完毕...");
	}
	
	public static boolean isInit() {
		return getInstance().isInit();
	}

	/**
	 * The context is not consulted; the result is the wrapper's isInit, with a log line for each
	 * outcome.
	 */
	public static boolean isInit(Context context) {
		boolean isInit = getInstance().isInit();
		if(isInit)
			LogUtil.i("已加入第三方jar包，开始执行初始化");
		else {
			LogUtil.i("没有加入第三方jar包");
		}
		return isInit;
	}
	
	public static void  onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("执行第三方onActivityResult");
		getInstance().onActivityResult(requestCode, resultCode, data);
		
		
	}
	public static void  onDestroy(Activity activity) {
		LogUtil.i("执行第三方onDestroy");
		getInstance().onDestroy(activity);
		
	}
	public static void  onNewIntent(Activity activity, Intent intent) {
		LogUtil.i("执行第三方onNewIntent");
		getInstance().onNewIntent(activity, intent);
	}
	
	public static void  onPause(Activity activity) {
		LogUtil.i("执行第三方onPause");
		getInstance().onPause(activity);
	}
	
	public static void  onReStart(Activity activity) {
		LogUtil.i("执行第三方onReStart");
		// The wrapper's method is named onRetart; this call routes the restart event to it.
		getInstance().onRetart(activity);
	}
	
	public static void  onResume(Activity activity) {
		LogUtil.i("执行第三方onResume");
		getInstance().onResume(activity);
	}
	
	public static void  onStart(Activity activity) {
		LogUtil.i("执行第三方onStart");
		getInstance().onStart(activity);
	}
	
	public static void  onStop(Activity activity) {
		LogUtil.i("执行第三方onStop");
		getInstance().onStop(activity);
	}
	
	/**
	 * 发起支付
	 */
	public static void pay(Activity activity,String payPoint,Handler handler) {
		// Delegates with null appkey and gameName.
		pay(activity, payPoint, null, null, handler);
	}
	/**
	 * 发起支付
	 */
	public static void pay(Activity activity,String payPoint,String appkey,String gameName,Handler handler) {
		LogUtil.i("进行第三方支付...");
		ThirdPayInfo info = PayUtils.getPayInfo(activity, payPoint);
		// A missing pay point is reported through the handler, and the method returns before any
		// request id is built or the wrapper is called.
		if(info == null) {
			PayUtils.sendPayFailMessage(handler, "计费点信息为空...");
			LogUtil.i("计费点信息为空....");
			return;
		}
		// The request id becomes the orderId the wrapper sees, so it is set before pay is
		// forwarded.
		String requestId = RequestUtil.buildReqId(info);
		info.orderId = requestId;
		LogUtil.i("生成的requestId为:" + requestId);
		LogUtil.i("支付信息为：" + info.toString());
		getInstance().pay(activity, info, handler);
	}
	/**
	 * 发起新支付
	 */
	public static void pay(Activity activity,Map<String,String> map,Handler handler) {
		LogUtil.i("进行新第三方支付...");
		ThirdPayInfo info = PayUtils.getPayInfo(activity, map);
		if(info == null) {
			PayUtils.sendPayFailMessage(handler, "计费点信息为空...");
			LogUtil.i("计费点信息为空....");
			return;
		}
		info.orderId = RequestUtil.buildReqId(info);
		LogUtil.i("支付信息为：" + info.toString());
		getInstance().pay(activity, info, handler);
	}
	/**
	 * 设置第三方更新数据.
	 */
	public static void setThirdData(Context context,String updateData) {
		// Goes to ThirdDataCenter directly and never creates or uses the cached wrapper.
		ThirdDataCenter.parseThirdData(context, updateData);
	}
	/**
	 * 启动第三方
	 */
	public static void start(Activity activity,Handler handler) {
		LogUtil.i("执行第三方的start方法...");
		getInstance().start(activity, handler);
	}
	
}
