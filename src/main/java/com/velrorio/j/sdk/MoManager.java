/*
 * Schedules an interstitial on the main thread after a delay. init must run before
 * startMOByDelayTime, because it takes the handler from MorenSDK. Each call posts its own
 * runnable.
 */
package com.velrorio.j.sdk;

import android.os.Handler;

import com.velrorio.j.sdk.ad.AdConfig;
import com.velrorio.j.sdk.tools.CommonTools;

/**
 * MO: an interstitial shown after a delay, only while AdConfig.isMoOpen is on.
 */
public class MoManager {

    private static MoManager instance = null;
    private Handler mHandler;

    public static MoManager getInstance() {
        if (null == instance) {
            instance = new MoManager();
        }
        return instance;
    }

    public void init() {
        mHandler = MorenSDK.getInstance().getMainHandler();
    }

    public void startMOByDelayTime(long delayTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The switch is read when the delay ends, not when the runnable is posted, so
                // changing AdConfig.isMoOpen during the wait decides what happens.
                if (AdConfig.isMoOpen) {
                    MorenSDK.getInstance().loadAndShowInterstitialAd();
                } else {
                    CommonTools.LogError("MO 未开启 isMoOpen = false");
                }
            }
        }, delayTime);
    }
}
