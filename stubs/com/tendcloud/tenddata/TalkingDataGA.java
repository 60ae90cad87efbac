// Stand-in for the TalkingData game analytics client, which no registry serves: it logs what it
// receives. See the README.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataGA {

    static final String TAG = "TalkingDataStandIn";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId = " + appId + ", channelId = " + channelId);
    }

    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }
}
