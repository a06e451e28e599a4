// Stand-in of the Baidu single-player pay SDK's platform class, for tests only (the real SDK is
// a billing service and is not rebuilt). Each callback gets {"code":N}: init answers 0 (done),
// exit answers 0, and pay answers payCode, 1 (unpaid) unless a test sets 0 (paid) or 2 (cancel).
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.DKCMYBKData;
import com.duoku.platform.single.item.DKCpWoStoreData;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
    public static int payCode = 1;
    /** What init and the last pay were handed, and whether statistics are paused. */
    public static Activity initActivity;
    public static boolean horizontal;
    public static GamePropsInfo propsInfo;
    public static boolean statisticPaused;

    private static final DKPlatform INSTANCE = new DKPlatform();

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, boolean isHorizontal, DKPlatformSettings.SdkMode mode, DKCMMMData mmData,
                     DKCMGBData gbData, DKCpWoStoreData woStoreData, IDKSDKCallBack callback) {
        initActivity = activity;
        horizontal = isHorizontal;
        callback.onResponse("{\"code\":0}");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo info, DKCMMdoData mdoData,
                                        DKCMMMData mmData, DKCMGBData gbData, DKCMYBKData ybkData,
                                        DKCpWoStoreData woStoreData, IDKSDKCallBack callback) {
        propsInfo = info;
        // Opens no pay center in this stub and answers at once with payCode on the calling thread;
        // the Baidu SDK opens its pay screen and answers after the player acts.
        callback.onResponse("{\"code\":" + payCode + "}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{\"code\":0}");
    }

    public void pauseBaiduMobileStatistic(Context context) {
        statisticPaused = true;
    }

    public void resumeBaiduMobileStatistic(Context context) {
        statisticPaused = false;
    }
}
