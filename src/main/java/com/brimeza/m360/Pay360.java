/*
 * Implements IPayThird as a set of no-ops. Lifecycle hooks, pay, exit, start and getOrderDetail
 * return at once and ignore their Handler, so nothing arrives on the caller's message queue from
 * this class.
 */
package com.brimeza.m360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;

/**
 * 360支付类：工程中没有这个 SDK 的调用方式，只为 ThirdPayFactory 能够构建，各方法为空
 */
public class Pay360 implements IPayThird {
	/**
	 * Identifier returned by getPayType; "360" is the only value this class supplies.
	 */
	private static final String PAY_TYPE = "360";

	@Override
	public void exit(Activity activity, Handler handler) {
	}

	@Override
	public void getOrderDetail(Activity activity, int order, Handler handler) {
	}

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		// No version is defined, so the method yields null.
		return null;
	}

	@Override
	public boolean init(Context context, Handler handler) {
		// Init is always reported as failed without a message, and isInit stays false, so the
		// driver is never treated as set up.
		return false;
	}

	@Override
	public void initData(Context context) {
	}

	@Override
	public boolean isInit() {
		return false;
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
	public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
	}

	@Override
	public void start(Activity activity, Handler handler) {
	}
}
