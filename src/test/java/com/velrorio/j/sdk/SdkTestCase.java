package com.velrorio.j.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velrorio.j.sdk.ad.AdConfig;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.gamelogic.BaseGameLogic;
import com.velrorio.j.sdk.tools.CommonTools;
import com.velrorio.j.sdk.unity.callback.JavaToUnityCallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the SDK on a plain Activity as a game does (setCurActivity, init, initOther) and records
 * what reaches the game's BaseGameLogic.mCallbackListener. The SDK's statics outlive a test, so
 * they are reset here first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected Activity activity;
    protected final List<String> gameCallbacks = new ArrayList<>();
    private File bmobData;

    /** Puts the SDK's statics back as a new process has them. */
    public static void resetSdk() {
        MorenSDK.destroyInstance();
        AdConfig.defaultAdSetting();
        AdManager.firstOnlyLoadVideoAd = false;
        AdManager.firstOnlyLoadFullScreenAd = false;
        AdManager.isNeverShowBanner = false;
        BaseGameLogic.mCallbackListener = null;
    }

    @Before
    public void startSdk() {
        resetSdk();
        BaseGameLogic.mCallbackListener = new JavaToUnityCallbackListener() {
            @Override
            public void onCallback(int actionCode, String msg) {
                gameCallbacks.add(actionCode + ":" + msg);
            }
        };
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MorenSDK.getInstance().setCurActivity(activity);
        MorenSDK.getInstance().init(activity.getApplication());
        MorenSDK.getInstance().initOther();
    }

    @After
    public void clearBmobData() {
        System.clearProperty("bmob.data");
    }

    /** Points the backend stand-in at a YeGoGame table holding these rows. */
    protected void bmobRows(JSONObject... rows) throws IOException {
        if (bmobData == null) {
            bmobData = Files.createTempDirectory("bmob").toFile();
            System.setProperty("bmob.data", bmobData.getPath());
        }
        Files.write(new File(bmobData, "YeGoGame.json").toPath(),
                new JSONArray(Arrays.asList(rows)).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A row for the demo game with every ad switch on and MO off, changed by column, value pairs. */
    protected static JSONObject row(Object... columns) throws JSONException {
        JSONObject row = new JSONObject("{gameId:'ryzdp_demo',adOn:true,interstitalAdOn:true,bannerAdOn:true,"
                + "splashAdOn:true,moOpen:false,lastVersionCode:1,requestIntervelTime:3600000}");
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        return row;
    }

    /** Asks the backend for the ad switches and lets the answer and the controller's start run. */
    protected static void requestAdConfig() {
        MorenSDK.getInstance().requestAdCityLimitData();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** How many of the SDK's log lines contain the text. */
    protected static long sdkLogs(String text) {
        long count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CommonTools.TAG)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
