/*
 * Answers false both when no network is active (null info) and when the active network exists but
 * is not yet connected.
 */
package com.brimeza.util.vivo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilTool {

    /**
     * 当前活动网络是否已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
