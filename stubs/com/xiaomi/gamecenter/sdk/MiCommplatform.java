// Stand-in of the Xiaomi game-center SDK's platform class, for tests and the example only (the
// real SDK is a sign-in and billing service and is not rebuilt). It signs in with loginCode and
// answers every pay with payCode: unpaid (-18003) unless a test sets another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static int loginCode = 0;
    public static int payCode = -18003;
    /** What Init and the last miUniPay were handed. */
    public static MiAppInfo appInfo;
    public static MiBuyInfo buyInfo;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean loggedIn;

    public static void Init(Context context, MiAppInfo info) {
        appInfo = info;
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        loggedIn = loginCode == 0;
        listener.finishLoginProcess(loginCode);
    }

    public boolean isMiAccountLogin() {
        return loggedIn;
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        buyInfo = info;
        // Shows no pay screen and answers at once with payCode, unlike Xiaomi's SDK, which waits
        // for the player.
        listener.finishPayProcess(payCode);
    }
}
