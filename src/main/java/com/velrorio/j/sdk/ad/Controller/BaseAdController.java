/*
 * Declares the video, interstitial, banner, splash and full-screen operations that each concrete
 * ad-network controller must supply, so that callers never depend on a specific network.
 */
package com.velrorio.j.sdk.ad.Controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ad controller that AdManager loads by reflection and forwards every ad call to.
 */
public abstract class BaseAdController {

    /**
     * Not assigned in this class, so it is null until a subclass sets it.
     */
    protected Context mContext;

    public abstract void initAd(Context context);

    public abstract void loadVideoAd();

    public abstract void showVideoAd();

    public abstract boolean isVideoAdReady();

    public abstract void destroyAd();

    public abstract void loadInterstitialAd();

    public abstract void showInterstitialAd();

    public abstract void showBannerAd(ViewGroup bannerViewGroup);

    public abstract void closeBannerAd();

    public abstract void showSplashAd(ViewGroup container, View skipContainer);

    public abstract void loadAndShowFullScreenAd();
}
