// Stand-in for the ad service client (not rebuilt here): plain behaviour that lets the SDK's
// ad controller run. See the README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    static final String TAG = "TTAdStandIn";

    public void requestPermissionIfNecessary(Context context) {
        Log.i(TAG, "requestPermissionIfNecessary: the stand-in needs no permission");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
