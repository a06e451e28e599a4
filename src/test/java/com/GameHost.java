/*
 * Sets up, under Robolectric, the Android side that a pay driver reads. The constructor puts
 * meta-data where PackageManager returns it and turns the network on, and setNetwork changes the
 * network later. Messages sent to handler reach the list only when idle drains the main looper.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part: one Activity, the application meta-data that its manifest would carry, a
 * connected network, and a Handler that prints and keeps each message as "what:text".
 */
public class GameHost {
    /**
     * setup takes the Activity through create, start and resume, so drivers are handed one that is
     * showing.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<String> messages = new ArrayList<String>();
    /**
     * Messages sent to this handler wait in the main looper until idle runs them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("Handler got what=" + msg.what + " text=" + msg.obj);
            messages.add(msg.what + ":" + msg.obj);
        }
    };

    /** Meta-data as key, value pairs; an Integer value stands as a manifest's number does. */
    public GameHost(Object... metaData) {
        Bundle bundle = new Bundle();
        // Arguments come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last key, and a key that is not a String throws ClassCastException.
        for (int i = 0; i < metaData.length; i += 2) {
            if (metaData[i + 1] instanceof Integer) {
                bundle.putInt((String) metaData[i], (Integer) metaData[i + 1]);
            } else {
                bundle.putString((String) metaData[i], (String) metaData[i + 1]);
            }
        }
        PackageManager packageManager = activity.getPackageManager();
        // Setting metaData on the package's own ApplicationInfo is what getApplicationInfo with
        // GET_META_DATA later hands to ThirdTool.
        shadowOf(packageManager).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = bundle;
        setNetwork(true);
    }

    public void setNetwork(boolean connected) {
        // A null active network is how ConnectivityManager reports no connection; otherwise a
        // connected Wi-Fi network is reported.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs what was posted to the main thread and returns the messages so far. */
    public List<String> idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }
}
