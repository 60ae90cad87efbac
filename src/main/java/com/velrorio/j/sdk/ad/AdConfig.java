package com.velrorio.j.sdk.ad;

/**
 * Ad switches. They start at the built-in defaults and are replaced by the backend's YeGoGame row
 * or by the saved values in MorenSDK.requestAdCityLimitData.
 */
public class AdConfig {

    public static boolean isAllAdOn;
    public static boolean isChannelAdOn;
    public static boolean isInterstitalAdOn;
    public static boolean isBannerAdOn;
    public static boolean isSplashAdOn;
    public static boolean isFullScreenAdOn;
    public static boolean isMoOpen;
    public static String channelAdInCitys;

    //AdManager 反射加载的广告控制器
    public static String channel_ad_controller_reflect_class = "com.velrorio.j.sdk.ad.Controller.selfAd.toutiao.ToutiaoSelfController";

    static {
        defaultAdSetting();
    }

    //本地默认配置: 广告全开, MO关闭
    public static void defaultAdSetting() {
        isAllAdOn = true;
        isChannelAdOn = true;
        isInterstitalAdOn = true;
        isBannerAdOn = true;
        isSplashAdOn = true;
        isFullScreenAdOn = true;
        isMoOpen = false;
    }
}
