/*
 * Defines what every pay driver provides: setup through init and initData, with isInit reporting
 * the state; forwarding of activity lifecycle events; pay and exit; and identification through
 * getPayType and getPayVersion. pay, exit, start and getOrderDetail return void, so any outcome
 * has to come back through their Handler argument.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;

/**
 * 第三方支付接口，每个SDK的支付驱动实现它
 */
public interface IPayThird {

	void exit(Activity activity, Handler handler);

	void getOrderDetail(Activity activity, int order, Handler handler);

	String getPayType();

	String getPayVersion();

	boolean init(Context context, Handler handler);

	void initData(Context context);

	boolean isInit();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onAttachedToWindow();

	void onDestroy(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onRetart(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);

	void pay(Activity activity, ThirdPayInfo info, Handler handler);

	void start(Activity activity, Handler handler);
}
