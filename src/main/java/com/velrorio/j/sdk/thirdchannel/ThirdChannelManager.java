/*
 * Keeps the context given to init and logs the APK channel reported by MorenSDK. destroyInstance
 * drops the singleton, so the next getInstance builds one with no context.
 */
package com.velrorio.j.sdk.thirdchannel;

import android.content.Context;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.tools.CommonTools;

/**
 * Channel-specific setup for this APK's channel.
 */
public class ThirdChannelManager {

    private static ThirdChannelManager instance = null;
    private Context mContext;

    public static ThirdChannelManager getInstance() {
        if (null == instance) {
            instance = new ThirdChannelManager();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    public void init(Context context) {
        mContext = context;
        CommonTools.LogError("ThirdChannelManager init APKChannel = " + MorenSDK.getInstance().getAPKChannel());
    }
}
