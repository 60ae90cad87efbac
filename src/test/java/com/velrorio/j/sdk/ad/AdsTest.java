/*
 * Tests the ad jobs end to end. Calls go from MorenSDK, GameLogic or AdManager to the Toutiao
 * controller that each test loads first. Results reach the test as actionCode:msg strings recorded
 * from the game callback, as views added over the activity's content, or as counts of SDK log
 * lines. Timed shows and reloads are driven with idle and idleFor on the main looper.
 */
package com.velrorio.j.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.SdkTestCase;
import com.velrorio.j.sdk.gamelogic.GameLogic;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The ad jobs, from MorenSDK, GameLogic and AdManager through ToutiaoSelfController. */
public class AdsTest extends SdkTestCase {

    /**
     * Callback prefixes: 101 is a granted reward and 102 a failed one. The text after the colon is
     * the item id.
     */
    private static final String REWARD = "101:";
    private static final String REWARD_FAILED = "102:";
    private static final String INTERSTITIAL_SHOWN = "插屏---广告展示";

    /**
     * Each test first runs the backend request, so the channel controller is loaded.
     */
    @Before
    public void loadController() {
        requestAdConfig();
    }

    private static AdTypeInfo reward(String itemId) {
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.item_id = itemId;
        adTypeInfo.rewardType = 101;
        return adTypeInfo;
    }

    /** The newest layer that MorenSDK added over the activity's content. */
    private ViewGroup topLayer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Layers are appended, so the newest is the last child.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private ViewGroup bannerContainer() {
        return (ViewGroup) topLayer().getChildAt(0);
    }

    /** The newest banner is centred horizontally, with these top and bottom alignment rules. */
    private void assertCentredBannerRules(int alignTop, int alignBottom) {
        // getRules holds RelativeLayout.TRUE for a rule that is set and 0 for one that is not.
        int[] rules = ((RelativeLayout.LayoutParams) bannerContainer().getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(alignTop, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(alignBottom, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void watchedRewardVideoRewardsTheGame() {
        GameLogic.showRewardVideoAd();
        idle();
        // GameLogic passes its own item id, so that id comes back with the reward.
        assertEquals(Collections.singletonList(REWARD + GameLogic.WATCH_ADD_REWARD_ITEM), gameCallbacks);
    }

    @Test
    public void videoThatFailsToLoadReportsRewardFailed() {
        // With no active network the video fails to load, and the game gets 102 with the item id.
        networkOff();
        MorenSDK.getInstance().loadAndShowVideoAd(reward("coin"));
        idle();
        assertEquals(Collections.singletonList(REWARD_FAILED + "coin"), gameCallbacks);
    }

    @Test
    public void firstPreloadOnlyCachesTheVideo() {
        // SdkTestCase resets firstOnlyLoadVideoAd, so this preload is the first one.
        assertFalse(AdManager.getInstance().isVideoAdReady());
        MorenSDK.getInstance().delayPreLoadVideoAd(3000, reward("111"));
        idleFor(3000);
        // The first preload only caches: there is no callback, yet the video is ready to show.
        assertTrue(gameCallbacks.isEmpty());
        assertTrue(AdManager.getInstance().isVideoAdReady());

        MorenSDK.getInstance().showVideoAd();
        idle();
        assertEquals(Collections.singletonList(REWARD + "111"), gameCallbacks);
    }

    @Test
    public void firstPreloadFailureIsNotReported() {
        networkOff();
        MorenSDK.getInstance().delayPreLoadVideoAd(0, reward("111"));
        idle();
        // A failed first preload is silent as well.
        assertTrue(gameCallbacks.isEmpty());
        assertFalse(AdManager.getInstance().isVideoAdReady());
    }

    @Test
    public void secondVideoCallWithinTwoSecondsIsRefused() {
        GameLogic.justShowVideo();
        GameLogic.justShowVideo();
        idle();
        // Only the first of two quick calls is served: one reward and one warning log.
        assertEquals(Collections.singletonList(REWARD + GameLogic.JUST_WATCH_AD), gameCallbacks);
        assertEquals(1, sdkLogs("不要频繁调用激励视频广告接口"));
    }

    @Test
    public void showingWithNothingLoadedFailsThenLoadsAndShows() {
        MorenSDK.getInstance().showVideoAd();
        idle();
        // With nothing loaded, the show first fails with a null item id because no AdTypeInfo was
        // given, then loads and shows, rewarding null.
        assertEquals(Arrays.asList(REWARD_FAILED + "null", REWARD + "null"), gameCallbacks);
    }

    @Test
    public void gameInterstitialIsLoadedAndShown() {
        GameLogic.showInterstitialAd();
        idle();
        assertEquals(1, sdkLogs(INTERSTITIAL_SHOWN));
    }

    @Test
    public void showInterstitialAdShowsTheLoadedOne() {
        AdManager.getInstance().showInterstitialAd();
        // Nothing is loaded yet, so nothing is shown.
        assertEquals(0, sdkLogs(INTERSTITIAL_SHOWN));
        MorenSDK.getInstance().delayLoadInterstitialVideoAd(1000);
        idleFor(1000);
        AdManager.getInstance().showInterstitialAd();
        // Only one explicit show follows the load, so the count of two means the delayed load's
        // own flow also logged a show.
        assertEquals(2, sdkLogs(INTERSTITIAL_SHOWN));
    }

    @Test
    public void interstitialSwitchOffShowsNothing() {
        AdConfig.isInterstitalAdOn = false;
        GameLogic.showInterstitialAd();
        idle();
        // With the switch off, not even a load is logged.
        assertEquals(0, sdkLogs("插屏---onNativeExpressAdLoad"));
    }

    @Test
    public void gameBannerShowsAtBottomCentre() {
        GameLogic.showBannerAd();
        idle();
        // GameLogic's banner is aligned to the bottom and centred.
        assertCentredBannerRules(0, RelativeLayout.TRUE);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void bannerPresetsMatchByEquality() {
        // Presets are compared as whole values, so TOP_CENTER gives top and centre, and no bottom.
        MorenSDK.getInstance().showBannerAd(BannerAdPosition.BANNER_POSITION_TOP_CENTER);
        assertCentredBannerRules(RelativeLayout.TRUE, 0);

        MorenSDK.getInstance().showBannerAd(BannerAdPosition.BANNER_POSITION_BOTTOM_CENTER);
        assertCentredBannerRules(0, RelativeLayout.TRUE);
    }

    @Test
    public void closedBannerComesBackAfterTwentySecondsUnlessNeverShow() {
        MorenSDK.getInstance().delayShowBannerAd(1000, BannerAdPosition.ALIGN_PARENT_TOP);
        idleFor(1000);
        ViewGroup banner = bannerContainer();
        assertEquals(1, banner.getChildCount());

        // Passing false removes the ad, and it is put back after 20000 ms.
        MorenSDK.getInstance().closeBannerAd(false);
        assertEquals(0, banner.getChildCount());
        idleFor(20000);
        assertEquals(1, banner.getChildCount());

        // Closing through GameLogic keeps the banner gone after another 20000 ms.
        GameLogic.closeBannerAd();
        idleFor(20000);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerSwitchOffShowsNothing() {
        AdConfig.isBannerAdOn = false;
        GameLogic.showBannerAd();
        idle();
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void splashIsShownThenClearedWithinFiveSeconds() {
        MorenSDK.getInstance().delayShowSplashAd(1000);
        idleFor(1000);
        // The splash is added as a new top layer after the 1000 ms delay.
        ViewGroup splash = topLayer();
        assertEquals(1, splash.getChildCount());
        idleFor(5000);
        // Cleared within the following 5000 ms.
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void splashInGivenContainerFollowsSplashSwitch() {
        FrameLayout container = new FrameLayout(activity);
        AdConfig.isSplashAdOn = false;
        // A caller-supplied container still obeys isSplashAdOn: it stays empty while the switch is
        // off.
        MorenSDK.getInstance().showSplashAd(container, new View(activity));
        idle();
        assertEquals(0, container.getChildCount());

        AdConfig.isSplashAdOn = true;
        MorenSDK.getInstance().showSplashAd(container, new View(activity));
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void firstFullScreenPreloadIsDiscardedAndTheNextLoadShows() {
        MorenSDK.getInstance().delayPreLoadFullScreenAd(3000);
        idleFor(3000);
        // The first full-screen load is logged and discarded without being shown.
        assertEquals(1, sdkLogs("onFullScreenVideoAdLoad First not show"));
        assertEquals(0, sdkLogs("FullVideoAd show"));

        // A later GameLogic request loads and shows one video, which closes while the looper
        // idles.
        GameLogic.showFullScreenAd();
        idle();
        assertEquals(1, sdkLogs("FullVideoAd show"));
        assertEquals(1, sdkLogs("FullVideoAd close"));
    }
}
