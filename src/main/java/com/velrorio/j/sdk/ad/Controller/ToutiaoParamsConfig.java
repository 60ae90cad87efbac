package com.velrorio.j.sdk.ad.Controller;

/**
 * This app's ad ids, read by name in ToutiaoSelfController.reflectReadParamsKey. Demo values.
 */
public class ToutiaoParamsConfig {
    public String APP_ID = "5000000";
    public String VIDEO_AD_POSITION_ID = "900000001";
    public String INTERSTITAL_AD_POSITION_ID = "900000002";
    public String BANNER_AD_POSITION_ID = "900000003";
    public String SPLASH_AD_POSITION_ID = "900000004";
    public String FULLSCREEN_VIDEO_AD_POSITION_ID = "900000005";
}
