/*
 * Forwards video, interstitial, banner, splash and full-screen ad requests to a single
 * BaseAdController that is built by reflection, behind a lazily created singleton. initAd stores
 * the context, clears any controller, and then, on the current activity's UI thread, creates the
 * controller only when both AdConfig.isAllAdOn and AdConfig.isChannelAdOn are true. Each
 * forwarding method checks its own AdConfig switch, then isChannelAdOn, then whether a controller
 * exists, and does nothing if any check fails. Because the controller is created in a posted
 * UI-thread task, calls made right after initAd returns can still find it null. destroyInstance
 * tears down the controller and drops the singleton, so the next getInstance returns a manager
 * that has no controller until initAd runs again.
 */
package com.velrorio.j.sdk.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.ad.Controller.BaseAdController;
import com.velrorio.j.sdk.tools.CommonTools;

public class AdManager {

    public static final int VIDEO_ERROR_RETRYTIME = 0;
    public static int videoRetryTime = 0;

    public static final int Need_Moren_Time = 2;


    private static AdManager instance = null;

    public static boolean firstOnlyLoadVideoAd = false;
    public static boolean firstOnlyLoadFullScreenAd = false;


    public static boolean isNeverShowBanner = false;

    private BaseAdController channelAdController;
    private Context mContext;
    private AdTypeInfo mAdTypeInfo;

    /**
     * The instance is created on the first call, and later calls return that same object until
     * destroyInstance clears it.
     */
    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void destroyInstance() {
        if (null != instance) {
            instance.destroyAd();
        }
        instance = null;
    }

    public void initAd(Context context) {
        mContext = context;

        // The controller is cleared first, so if the switches are off or the reflective load
        // fails, every forwarding method finds null and skips its call.
        channelAdController = null;

        CommonTools.LogError("initAd isAllAdOn = " + AdConfig.isAllAdOn + ",isInterstitalAdOn = " + AdConfig.isInterstitalAdOn + ",isBannerAdOn = " + AdConfig.isBannerAdOn + ",isSplashAdOn = " + AdConfig.isSplashAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",channelAdController = " + channelAdController + ",isMoOpen = " + AdConfig.isMoOpen);
        // getCurActivity must return an activity here, because the setup is posted to that
        // activity's UI thread rather than run inline.
        MorenSDK.getInstance().getCurActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (AdConfig.isAllAdOn) {
                    //只有在广告开关开启的时再读配置的广告控制器
                    if (AdConfig.isChannelAdOn) {
                        initChannelAdController();
                    }
                }
            }
        });

    }

    /**
     * The class named in AdConfig.channel_ad_controller_reflect_class needs a public no-argument
     * constructor and must extend BaseAdController. Any failure is caught, printed and shown as a
     * tip. If the cast succeeds but the controller's initAd throws, channelAdController stays set
     * to that partly initialized object.
     */
    public void initChannelAdController() {
        try {
            Class<?> newClazz = Class.forName(AdConfig.channel_ad_controller_reflect_class);
            channelAdController = (BaseAdController) newClazz.newInstance();
            channelAdController.initAd(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            CommonTools.showTips("读取不到Ad插件S");
        }
    }

    //视频广告
    public void loadAndShowVideoAd(AdTypeInfo adTypeInfo) {
        // adTypeInfo is stored before any switch is checked, so getAdTypeInfo returns it even when
        // the load is blocked.
        mAdTypeInfo = adTypeInfo;

        CommonTools.LogError("loadAndShowVideoAd isAllAdOn = " + AdConfig.isAllAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        // Only loadVideoAd is called, and it runs on the UI thread; showing goes through the
        // controller itself or through showVideoAd.
        MorenSDK.getInstance().getCurActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (AdConfig.isAllAdOn) {
                    if (AdConfig.isChannelAdOn) {
                        //没有广告控制器，肯定就没有广告
                        if (null != channelAdController) {
                            channelAdController.loadVideoAd();
                        }
                    }
                }
            }
        });

    }
    //视频广告
    public void showVideoAd() {
        // This is gated by the global isAllAdOn switch, not by a video-specific one, and it runs
        // on the caller's thread.
        if (AdConfig.isAllAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.showVideoAd();
                }
            }
        }
    }

    //插屏广告
    public void loadInterstitialAd() {
        CommonTools.LogError("loadInterstitialAd isInterstitalAdOn = " + AdConfig.isInterstitalAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        // The interstitial, banner, splash and full-screen methods check only their own switch and
        // isChannelAdOn, not isAllAdOn. If isAllAdOn was false during initAd, the controller is
        // null and they still do nothing.
        if (AdConfig.isInterstitalAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.loadInterstitialAd();
                }
            }
        }
    }
    //插屏广告
    public void showInterstitialAd() {
        CommonTools.LogError("showInterstitialAd isInterstitalAdOn = " + AdConfig.isInterstitalAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        if (AdConfig.isInterstitalAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.showInterstitialAd();
                }
            }
        }
    }

    //Banner广告
    public void showBannerAd(ViewGroup bannerAdViewGrounp) {
        CommonTools.LogError("showBannerAd isBannerAdOn = " + AdConfig.isBannerAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        if (AdConfig.isBannerAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.showBannerAd(bannerAdViewGrounp);
                }
            }
        }
    }
    //Banner广告
    public void closeBannerAd() {
        // Closing also requires isBannerAdOn, so if that switch turns false after a banner was
        // shown, this call does not reach the controller.
        if (AdConfig.isBannerAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.closeBannerAd();
                }
            }
        }
    }

    //开屏广告
    public void showSplashAd(ViewGroup splashAdViewGrounp, View diyLogoView) {
        CommonTools.LogError("showSplashAd isSplashAdOn = " + AdConfig.isSplashAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        if (AdConfig.isSplashAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.showSplashAd(splashAdViewGrounp, diyLogoView);
                }
            }
        }
    }


    //全屏视频广告
    public void loadAndShowFullScreenAd() {
        CommonTools.LogError("loadAndShowFullScreenAd isFullScreenAdOn = " + AdConfig.isFullScreenAdOn + ",isChannelAdOn = " + AdConfig.isChannelAdOn + ",,channelAdController = " + channelAdController);
        if (AdConfig.isFullScreenAdOn) {
            if (AdConfig.isChannelAdOn) {
                //没有广告控制器，肯定就没有广告
                if (null != channelAdController) {
                    channelAdController.loadAndShowFullScreenAd();
                }
            }
        }
    }



    /**
     * No switch is consulted here; the result depends only on whether a controller exists and what
     * it reports.
     */
    public boolean isVideoAdReady() {
        if (null != channelAdController) {
            return channelAdController.isVideoAdReady();
        }
        return false;
    }


    public void destroyAd() {
        //没有广告控制器，肯定就没有广告
        if (null != channelAdController) {
            channelAdController.destroyAd();
        }
    }


    public BaseAdController getChannelAdController() {
        return channelAdController;
    }


    public AdTypeInfo getAdTypeInfo() {
        return mAdTypeInfo;
    }


    public void setAdTypeInfo(AdTypeInfo adTypeInfo) {
        this.mAdTypeInfo = adTypeInfo;
    }



}
