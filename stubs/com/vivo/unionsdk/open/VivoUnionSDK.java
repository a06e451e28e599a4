// Stand-in of the vivo union SDK, for tests only (the real SDK is a billing service and is not
// rebuilt). Exit confirms; pay answers unpaid unless a test sets paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    public static boolean paid = false;
    /** What initSdk and the last pay were handed. */
    public static String appId;
    public static VivoPayInfo payInfo;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        payInfo = info;
        // No pay screen here: it answers at once; vivo's SDK waits for the player.
        callback.onVivoPayResult(info.orderNumber, paid, paid ? "支付成功" : "未支付");
    }
}
