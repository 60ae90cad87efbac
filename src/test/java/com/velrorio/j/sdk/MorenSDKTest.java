/*
 * Tests MorenSDK's own jobs on the activity prepared by SdkTestCase. These are the init order,
 * analytics forwarding, immersive flags, loading and splash overlays, dialogs, permission
 * requests, the WebView, the Instrumentation hook and delayed MO interstitials. Timed behaviour is
 * driven by idleFor on the main looper. Results are read from views, Robolectric shadows or counts
 * of SDK log lines.
 */
package com.velrorio.j.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.velrorio.j.sdk.ad.AdConfig;
import com.velrorio.j.sdk.ad.adreward.AdGameRewardManager;
import com.velrorio.j.sdk.analysis.talkingdata.AnalysisTalkingData;
import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.gamelogic.GameLogic;
import com.velrorio.j.sdk.tools.CommonTools;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** MorenSDK's own jobs: start order, views over the activity, dialog, permissions, hook, MO, analytics. */
public class MorenSDKTest extends SdkTestCase {

    /**
     * The flags expected while the bottom menu is hidden: navigation and status bars hidden, with
     * sticky immersive mode.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void initOtherBeforeInitOnlyLogs() {
        // Fresh singletons, so init has never run on them.
        MorenSDK.destroyInstance();
        AdGameRewardManager.destroyInstance();
        MorenSDK.getInstance().initOther();
        assertEquals(1, sdkLogs("initOther 前必须先执行init"));
        // A null channel and a null reward receiver show that initOther did nothing beyond
        // logging.
        assertNull(MorenSDK.getInstance().getAPKChannel());
        assertNull(AdGameRewardManager.getInstance().getGameReward());
    }

    @Test
    public void analyticsReachUmengAndTalkingData() {
        AnalysisManager.getInstance().onEvent("10001");
        AnalysisManager.getInstance().onEvent("10007", Collections.singletonMap("code", "1"));
        MorenSDK.getInstance().onActivityResume();
        MorenSDK.getInstance().onActivityPause();
        AnalysisTalkingData.init();
        AnalysisTalkingData.onResume();
        AnalysisTalkingData.onPause();

        StringBuilder talkingData = new StringBuilder();
        // TalkingData calls are logged under their own tag. Joining the lines checks both the
        // order and the arguments.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataStandIn")) {
            talkingData.append(item.msg).append('\n');
        }
        assertEquals("init appId = demo_td_appid, channelId = demo_channel\nsetAccount null\n"
                + "onResume " + activity + "\nonPause " + activity + "\n", talkingData.toString());
    }

    @Test
    public void navigationBarIsHiddenOnResumeAndAfterAds() {
        View decorView = activity.getWindow().getDecorView();
        // Enables hiding, so both the resume and the end of the video apply the flags.
        MorenSDK.getInstance().setHideBottomMenu(true);
        MorenSDK.getInstance().onActivityResume();
        assertEquals(HIDDEN_BARS, decorView.getSystemUiVisibility());

        requestAdConfig();
        // Cleared, so the later assert proves the video flow set the flags again.
        decorView.setSystemUiVisibility(0);
        GameLogic.showRewardVideoAd();
        idle();
        assertEquals(HIDDEN_BARS, decorView.getSystemUiVisibility());
    }

    @Test
    public void loadingOverlayShowsAndClosesItself() {
        // Appears after 1000 ms and closes itself 2000 ms after that.
        MorenSDK.getInstance().delayShowLoadingView(1000, 2000);
        idleFor(1000);
        View progress = activity.findViewById(CommonTools.getResourceID("morenProgressBar", "id"));
        // The overlay is reached through its progress bar's parent.
        View overlay = (View) progress.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        idleFor(2000);
        assertEquals(View.GONE, overlay.getVisibility());

        // With a duration of 0, nothing closes the overlay. A minute later it is still visible
        // until closeLoadingView.
        MorenSDK.getInstance().showLoadingView(0);
        overlay = (View) activity.findViewById(CommonTools.getResourceID("morenProgressBar", "id")).getParent();
        idleFor(60000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        MorenSDK.getInstance().closeLoadingView();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void splashLoadingViewShowsAndCloses() {
        // Visible at once, with a skip button, and hidden after 1000 ms.
        MorenSDK.getInstance().showSplashLoadingView(1000);
        View splash = (View) activity.findViewById(CommonTools.getResourceID("morenSplashContainer", "id")).getParent();
        assertNotNull(activity.findViewById(CommonTools.getResourceID("morenSkipBtn", "id")));
        assertEquals(View.VISIBLE, splash.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void dialogTipsAreShown() {
        MorenSDK.getInstance().showGameInitDialogTips(activity, "Title", "Message");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());

        // Without a title or message, a built-in title is used.
        MorenSDK.getInstance().showGameInitDialogTips(activity);
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void onlyPermissionsNotGrantedAreRequested() {
        // The phone-state permission is already granted, so only storage is requested, and only
        // once the 1000 ms delay has passed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MorenSDK.getInstance().delayRequestSDKBasePermissions(1000);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        idleFor(1000);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void webviewShowsThePageOverTheActivity() {
        Object jsInterface = new Object();
        MorenSDK.getInstance().showWebview("https://example.com/h5", jsInterface);
        WebView webView = MorenSDK.getInstance().getWebView();
        // Added straight to the content frame, over the game's views.
        assertSame(activity.findViewById(android.R.id.content), webView.getParent());
        assertEquals("https://example.com/h5", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Registered under the name MorenSDK, so page scripts reach the object through that name.
        assertSame(jsInterface, shadowOf(webView).getJavascriptInterface("MorenSDK"));
    }

    @Test
    public void hookKeepsTheCurrentActivity() {
        // Swaps the ActivityThread's Instrumentation for InstrumentationProxy, so the next
        // activity's resume becomes the current activity.
        MorenSDK.getInstance().hookActivityInApplication();
        try {
            Activity next = Robolectric.buildActivity(Activity.class).setup().get();
            assertSame(next, MorenSDK.getInstance().getCurActivity());
        } finally {
            // Robolectric's tear-down needs its own Instrumentation back.
            ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInstrumentation",
                    InstrumentationRegistry.getInstrumentation());
        }
    }

    @Test
    public void moShowsAnInterstitialOnlyWhileOpen() {
        // Loads the ad controller first, so an interstitial can actually show.
        requestAdConfig();
        // Takes the main handler that startMOByDelayTime posts to.
        MoManager.getInstance().init();
        AdConfig.isMoOpen = false;
        MoManager.getInstance().startMOByDelayTime(10000);
        idleFor(10000);
        // With the switch off, the delay ends in one log line and no ad.
        assertEquals(1, sdkLogs("isMoOpen = false"));

        AdConfig.isMoOpen = true;
        MoManager.getInstance().startMOByDelayTime(10000);
        // Nothing shows at 9000 ms. The interstitial appears only when the full 10000 ms has
        // passed.
        idleFor(9000);
        assertEquals(0, sdkLogs("插屏---广告展示"));
        idleFor(1000);
        assertEquals(1, sdkLogs("插屏---广告展示"));
    }
}
