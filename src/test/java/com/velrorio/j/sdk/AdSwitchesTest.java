/*
 * Tests how requestAdCityLimitData turns a YeGoGame row into AdConfig switches, saved preferences
 * and a loaded channel controller. Each test writes rows with bmobRows, runs requestAdConfig, then
 * checks switches, preference keys, log counts or the controller held by AdManager. Pointing
 * bmob.data at a missing folder makes the backend fail.
 */
package com.velrorio.j.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrorio.j.sdk.ad.AdConfig;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.Controller.selfAd.toutiao.ToutiaoSelfController;
import com.velrorio.j.sdk.bmob.BmobDataManager;
import com.velrorio.j.sdk.tools.SharePreferenceTool;

import org.json.JSONObject;
import org.junit.Test;

/** MorenSDK.requestAdCityLimitData: the ad switches from the backend's YeGoGame row. */
public class AdSwitchesTest extends SdkTestCase {

    /**
     * The values set by defaultAdSetting, plus the Toutiao controller, which is loaded while ads
     * are on.
     */
    private static void assertDefaults() {
        assertTrue(AdConfig.isAllAdOn && AdConfig.isChannelAdOn && AdConfig.isInterstitalAdOn
                && AdConfig.isBannerAdOn && AdConfig.isSplashAdOn && AdConfig.isFullScreenAdOn);
        assertFalse(AdConfig.isMoOpen);
        assertTrue(AdManager.getInstance().getChannelAdController() instanceof ToutiaoSelfController);
    }

    @Test
    public void serverRowSetsSavesAndForcesChannelOn() throws Exception {
        // The first row belongs to another game and must be skipped. The second row is the demo
        // game's.
        bmobRows(row("gameId", "other_game", "bannerAdOn", true),
                row("bannerAdOn", false, "moOpen", true));
        // Turned off first, to show that the request turns it back on in memory while the saved
        // ISCHANNELADON keeps the row's false value.
        AdConfig.isChannelAdOn = false;

        requestAdConfig();

        assertFalse(AdConfig.isBannerAdOn);
        assertTrue(AdConfig.isMoOpen);
        assertTrue(AdConfig.isChannelAdOn);
        assertFalse(SharePreferenceTool.getBoolean(activity, "ISBANNERADON", true));
        assertTrue(SharePreferenceTool.getBoolean(activity, "ISMoOpen_KEY", false));
        assertFalse(SharePreferenceTool.getBoolean(activity, "ISCHANNELADON", true));
        assertTrue(AdManager.getInstance().getChannelAdController() instanceof ToutiaoSelfController);
    }

    @Test
    public void callInsideIntervalReadsSavedSwitchesWithoutBackend() throws Exception {
        bmobRows(row("bannerAdOn", false));
        requestAdConfig();
        // After this the backend would fail. The log line and the restored banner switch show the
        // saved values were used within the one-hour requestIntervelTime.
        System.setProperty("bmob.data", "no-such-folder");
        // Clears memory, so only the saved preferences can set isBannerAdOn back to false.
        AdConfig.defaultAdSetting();

        requestAdConfig();

        assertEquals(1, sdkLogs("no need requestadconfig"));
        assertFalse(AdConfig.isBannerAdOn);
        assertTrue(AdManager.getInstance().getChannelAdController() instanceof ToutiaoSelfController);
    }

    @Test
    public void rowForNewerVersionGivesDefaults() throws Exception {
        // A row with lastVersionCode 2 is not applied. The defaults stay, and the banner switch is
        // never saved.
        bmobRows(row("lastVersionCode", 2, "bannerAdOn", false, "moOpen", true));
        requestAdConfig();
        assertDefaults();
        assertTrue(SharePreferenceTool.getBoolean(activity, "ISBANNERADON", true));
    }

    @Test
    public void noRowOrBackendErrorGivesDefaults() throws Exception {
        // A table holding only another game's row counts as a failed request.
        bmobRows(row("gameId", "other_game", "bannerAdOn", false));
        requestAdConfig();
        assertEquals(1, sdkLogs("request onDataFailed"));
        assertDefaults();

        // Changed first, so that the next assertDefaults shows a failure resets the switches
        // rather than leaving them.
        AdConfig.isBannerAdOn = false;
        System.setProperty("bmob.data", "no-such-folder");
        requestAdConfig();
        assertEquals(2, sdkLogs("request onDataFailed"));
        assertDefaults();
    }

    @Test
    public void rowWithoutLastVersionCodeGivesDefaults() throws Exception {
        // A null lastVersionCode makes reading the row throw. The exception is logged, and the
        // defaults apply.
        bmobRows(row("lastVersionCode", JSONObject.NULL, "bannerAdOn", false));
        requestAdConfig();
        assertEquals(1, sdkLogs("bmobObject Exception"));
        assertDefaults();
    }

    @Test
    public void allAdsOffLoadsNoController() throws Exception {
        bmobRows(row("adOn", false));
        requestAdConfig();
        assertFalse(AdConfig.isAllAdOn);
        assertNull(AdManager.getInstance().getChannelAdController());
    }

    @Test
    public void backendTimeIsThisMachinesClock() {
        // A one-element array lets the anonymous listener hand its value back.
        final long[] answer = new long[1];
        BmobDataManager.getInstance().getBmobServerTime(new BmobDataManager.RequesTimeListener() {
            @Override
            public void onDataFailed() {
            }

            @Override
            public void onDataSucceed(long time) {
                answer[0] = time;
            }
        });
        idle();
        // The callback time is in seconds, so a difference of one second is allowed.
        assertEquals(System.currentTimeMillis() / 1000, answer[0], 1);
    }
}
