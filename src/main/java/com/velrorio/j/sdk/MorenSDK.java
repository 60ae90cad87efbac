/*
 * Singleton facade that a host app calls to start analytics, Bmob remote data, third-party channel
 * and ad modules, and then to show banner, splash, interstitial, full-screen and rewarded video
 * ads, loading overlays and web pages over the current Activity. init(Context) must run first
 * because it sets the application context and the Handler that every delayed method posts to.
 * initOther then reads the channel and config and starts the managers. requestAdCityLimitData
 * chooses the AdConfig switches from cached preferences or a remote fetch before AdManager.initAd
 * runs. Each show method reaches the screen through getCurActivity, so setCurActivity must be
 * called before any of them.
 */
package com.velrorio.j.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.bmob.v3.BmobObject;

import com.velrorio.j.sdk.ad.AdConfig;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.AdTypeInfo;
import com.velrorio.j.sdk.ad.BannerAdPosition;
import com.velrorio.j.sdk.ad.adreward.AdGameRewardManager;
import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.bmob.BmobDataManager;
import com.velrorio.j.sdk.bmob.bean.YeGoGame;
import com.velrorio.j.sdk.hook.InstrumentationProxy;
import com.velrorio.j.sdk.thirdchannel.ThirdChannelManager;
import com.velrorio.j.sdk.tools.CommonTools;
import com.velrorio.j.sdk.tools.SharePreferenceTool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("InlinedApi")
public class MorenSDK {

    private static final String TAG = "MorenSDK";

    public static final String SDK_VER = "1.0"; //SDK 版本
    public static String gameid;
    /**
     * Built lazily by getInstance; after destroyInstance the next getInstance returns a fresh
     * object with no context, handler or activity, so init must be called again.
     */
    private static MorenSDK instance;
    /**
     * Null until init runs; initOther checks this to refuse running early.
     */
    private Context mContext; //全局的Context
    /**
     * Holds a strong reference to whatever activity was last passed to setCurActivity, until it is
     * replaced.
     */
    private Activity mCurActivity; //当前的Activity
    /**
     * Filled by initOther from manifest meta-data; getAPKChannel returns null before that and an
     * empty string if the meta-data entry is missing.
     */
    private String mAPKChannel; //当前APK的渠道号
    /**
     * Only the WebView from the most recent showWebview call; an earlier one stays on screen but
     * is no longer referenced here.
     */
    private WebView mWebView; //H5界面展示
    /**
     * Last overlay inflated by showLoadingView; closeLoadingView hides this one only.
     */
    private ViewGroup loadingContainerView;
    /**
     * Set by showSplashLoadingView and reset to null once closeSplashLoadingView hides it, so a
     * second close does nothing.
     */
    private ViewGroup splashContainerView;
    /**
     * Created in init and bound to the Looper of the thread that called init, so every delay
     * method needs init to have run first, and its runnables run on that thread.
     */
    private Handler mHandler;

    public static MorenSDK getInstance() {
        if (instance == null) {
            instance = new MorenSDK();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * SDK 初始化
     *
     * @param applicationContext
     */
    public void init(Context applicationContext) {

        CommonTools.LogError("---init SDK_VER ----= " + SDK_VER);

        // Resets the four manager singletons so the getInstance calls in initOther create new
        // managers for this context instead of reusing ones from an earlier init; BmobDataManager
        // is not reset here.
        destroyAllInstance(); // 销毁所有单例

        mContext = applicationContext;
        CommonTools.init(mContext);
        // Handler() takes the calling thread's Looper; calling init from the main thread makes the
        // delayed close methods, which touch views directly, run on the UI thread.
        mHandler = new Handler();

        try {
            //Android9 以上解决多进程使用webview的问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (!applicationContext.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            // setDataDirectorySuffix throws if a WebView was already used in this process; the
            // failure is only logged and init carries on.
            CommonTools.LogError("---Android 9及以上必须设置, setDataDirectorySuffix Error ----");
        }
    }

    public void destroyAllInstance() {
        AnalysisManager.destroyInstance();
        AdManager.destroyInstance();
        AdGameRewardManager.destroyInstance();
        ThirdChannelManager.destroyInstance();
    }

    /**
     * SDK 初始化2
     */
    public void initOther() {
        // Guard for the required order: init(Context) before initOther, otherwise nothing here has
        // a context to work with.
        if (mContext == null) {
            CommonTools.LogError("---initOther 前必须先执行init（Context）--- ");
            return;
        }

        // Channel and SDK config are read before any manager is initialised.
        mAPKChannel = getChannelFromMetaData();
        SDKConfig.readSDKConfig(mContext);

        // Analytics is initialised before the connectivity event below, which is sent through it.
        AnalysisManager.getInstance().init(mContext);
        BmobDataManager.getInstance().init(mContext);

        // Connectivity is sampled once at this moment; one event code is reported when connected
        // and the other when not.
        boolean isNetWork = CommonTools.isNetworkConnected();
        if (isNetWork) {
            AnalysisManager.getInstance().onEvent("10016");
        } else {
            AnalysisManager.getInstance().onEvent("10017");
        }
        ThirdChannelManager.getInstance().init(mContext);
        AdGameRewardManager.getInstance().init();
    }

    @Deprecated
    public void requestSDKBasePermissions() {
        //动态权限;Android 6.0 以上动态权限获取
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only runs from API 23, where runtime permission requests exist; any exception
                // from CommonTools is logged and swallowed.
                CommonTools.requestAppPermission(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                });
            }
        } catch (Exception e) {
            CommonTools.LogError(" Moren requestSDKBasePermissions exception");
        }
    }

    //延迟请求动态权限
    public void delayRequestSDKBasePermissions(long delayTime) {
        //动态权限;Android 6.0 以上动态权限获取
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The version check happens at scheduling time and again inside
                // requestSDKBasePermissions when the delay expires.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestSDKBasePermissions();
                    }
                }, delayTime);
            }
        } catch (Exception e) {
            CommonTools.LogError(" Moren requestSDKBasePermissions exception");
        }
    }

    public void setCurActivity(Activity activity) {
        // Must be called before any show, close or getApplication method, since they all go
        // through getCurActivity.
        mCurActivity = activity;
    }

    /**
     * 获取当前的Activity
     */
    public Activity getCurActivity() {
        // When unset it logs, shows a tip and still returns null, so callers that dereference the
        // result need an activity set first.
        if (mCurActivity == null) {
            CommonTools.LogError("获取CurActivity为空, 请先进行设置");
            CommonTools.showTips("获取CurActivity为空, 请先进行设置");
        }
        return mCurActivity;
    }


    public void showGameInitDialogTips(Activity activity, String title, String msg) {
        // The positive button's listener is empty; AlertDialog dismisses itself on button clicks,
        // so the button just closes the dialog.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        normalDialog.setTitle(title);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("朕知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    @Deprecated
    public void showGameInitDialogTips(Activity activity) {
        // Same dialog with a fixed title, message and button text.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("温馨提示");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    /**
     * Fallback path used by requestAdCityLimitData on failure or old app versions: reset AdConfig
     * to its defaults, then start AdManager.
     */
    public void initAdByDefaultSetting() {
        AdConfig.defaultAdSetting();
        AdManager.getInstance().initAd(mContext);
    }

    public void requestAdCityLimitData() {

        try {
            // Zero when no fetch has happened yet, so the first call always finds the interval
            // exceeded.
            long lastRequestTime = SharePreferenceTool.getLong(getAppContext(), "LAST_REQUEST_TIME", 0L);
            // Default interval is 3,600,000 ms, one hour, until a server-supplied interval is
            // stored after a successful fetch.
            long requestIntervalTime = SharePreferenceTool.getLong(getAppContext(), "REQUEST_INTERVAL_TIME", 3600000L);

            long curTime = System.currentTimeMillis();

            long lastRequestAppVersionCode = SharePreferenceTool.getLong(getAppContext(), "lastRequestAppVersionCode", 0);
            long curAppVersionCode = CommonTools.getVersionCode();
            // Saved before the fetch, so if the fetch fails, a later call with the same version
            // inside the interval still takes the cached path.
            SharePreferenceTool.putLong(getAppContext(), "lastRequestAppVersionCode", curAppVersionCode);
            // Example: last fetch at 1,000,000, now 2,000,000, interval 3,600,000: the gap of
            // 1,000,000 is below the interval, so with an unchanged version code the cached flags
            // are used; after an update from version 5 to 6 the cache is bypassed once.
            long intervalTime = curTime - lastRequestTime;
            if (intervalTime < requestIntervalTime && curAppVersionCode == lastRequestAppVersionCode) {
                //请求间隔内且版本未变,直接读取本地配置
                AdConfig.isAllAdOn = SharePreferenceTool.getBoolean(getAppContext(), "ISALLADON", AdConfig.isAllAdOn);
                // Each stored flag falls back to the current AdConfig value when the key is
                // absent; channelAdInCitys is not cached, so it keeps whatever AdConfig holds.
                AdConfig.isChannelAdOn = SharePreferenceTool.getBoolean(getAppContext(), "ISCHANNELADON", AdConfig.isChannelAdOn);
                AdConfig.isInterstitalAdOn = SharePreferenceTool.getBoolean(getAppContext(), "ISINTERSTITALADON", AdConfig.isInterstitalAdOn);
                AdConfig.isBannerAdOn = SharePreferenceTool.getBoolean(getAppContext(), "ISBANNERADON", AdConfig.isBannerAdOn);
                AdConfig.isSplashAdOn = SharePreferenceTool.getBoolean(getAppContext(), "ISSPLASHADON", AdConfig.isSplashAdOn);
                AdConfig.isMoOpen = SharePreferenceTool.getBoolean(getAppContext(), "ISMoOpen_KEY", AdConfig.isMoOpen);


                CommonTools.LogError("no need requestadconfig, lastRequestTime = " + lastRequestTime + ",curTime = " + curTime + ",两次请求时间间隔 = " + intervalTime + ",requestIntervalTime = " + requestIntervalTime
                        + ",lastRequestAppVersionCode = " + lastRequestAppVersionCode + ",curAppVersionCode = " + curAppVersionCode);
                AdManager.getInstance().initAd(mContext);
                return;
            }

            // Remote fetch; exactly one of the two callbacks below decides the ad setup, and
            // initAd runs only from within them.
            BmobDataManager.getInstance().requestData(new BmobDataManager.RequestDataListener() {
                @Override
                public void onDataSucceed(final BmobObject object) {
                    CommonTools.LogError("requestAdCityLimitData response = " + (object == null ? "null" : object.toString()));
                    // A null object, or one that is not a YeGoGame, ends the callback without
                    // calling initAd or the default setup.
                    if (object != null) {
                        try {
                            if (object instanceof YeGoGame) {
                                // Read again here so the stored version matches the one the server
                                // response was handled under.
                                long appVersionCode = CommonTools.getVersionCode();

                                // The server values are written into AdConfig before the version
                                // check, so they are in memory even on the default-setting path
                                // until defaultAdSetting runs.
                                AdConfig.channelAdInCitys = ((YeGoGame) object).getChannelAdInCitys();
                                AdConfig.isAllAdOn = ((YeGoGame) object).isAdOn();
                                AdConfig.isInterstitalAdOn = ((YeGoGame) object).isInterstitalAdOn();
                                AdConfig.isBannerAdOn = ((YeGoGame) object).isBannerAdOn();
                                AdConfig.isSplashAdOn = ((YeGoGame) object).isSplashAdOn();
                                AdConfig.isMoOpen = ((YeGoGame) object).isMoOpen();
                                // getLastVersionCode and getRequestIntervelTime are unboxed here;
                                // a null value throws and is caught below, which switches to the
                                // default setting.
                                long lastVersionCode = ((YeGoGame) object).getLastVersionCode().longValue();
                                ((YeGoGame) object).isOnlyChannelAdOn();
                                long serverRequestIntervalTime = ((YeGoGame) object).getRequestIntervelTime().longValue();

                                // Fetch time, server interval and version are stored on both
                                // branches, so the next call within the new interval skips the
                                // network and reads whatever flags were last saved.
                                SharePreferenceTool.putLong(getAppContext(), "LAST_REQUEST_TIME", curTime);
                                SharePreferenceTool.putLong(getAppContext(), "REQUEST_INTERVAL_TIME", serverRequestIntervalTime);
                                SharePreferenceTool.putLong(getAppContext(), "lastRequestAppVersionCode", appVersionCode);

                                // Example: app version 5 and server lastVersionCode 6 means the
                                // app is older than the server's threshold, so the default setting
                                // is used and the server flags are not saved to preferences.
                                if (appVersionCode < lastVersionCode) {
                                    CommonTools.LogError("appVersionCode " + appVersionCode + " < lastVersionCode " + lastVersionCode + " local setting");
                                    initAdByDefaultSetting();
                                    return;
                                } else {
                                    SharePreferenceTool.putBoolean(mContext, "ISALLADON", AdConfig.isAllAdOn);
                                    SharePreferenceTool.putBoolean(mContext, "ISCHANNELADON", AdConfig.isChannelAdOn);
                                    SharePreferenceTool.putBoolean(mContext, "ISINTERSTITALADON", AdConfig.isInterstitalAdOn);
                                    SharePreferenceTool.putBoolean(mContext, "ISBANNERADON", AdConfig.isBannerAdOn);
                                    SharePreferenceTool.putBoolean(mContext, "ISSPLASHADON", AdConfig.isSplashAdOn);
                                    SharePreferenceTool.putBoolean(mContext, "ISMoOpen_KEY", AdConfig.isMoOpen);
                                    CommonTools.LogError("appVersionCode " + appVersionCode + " >= lastVersionCode " + lastVersionCode + " server setting");
                                    // Channel ads are switched on for this session whenever the
                                    // app version meets the server threshold.
                                    AdConfig.isChannelAdOn = true;
                                    AdManager.getInstance().initAd(mContext);
                                    return;
                                }
                            }

                        } catch (Exception e) {
                            CommonTools.LogError("bmobObject Exception  用本地配置");
                            initAdByDefaultSetting();
                        }
                    }
                }

                @Override
                public void onDataFailed() {
                    CommonTools.LogError("request onDataFailed  用本地配置");
                    initAdByDefaultSetting();
                }
            });
        } catch (Exception e) {
            initAdByDefaultSetting();
        }
    }

    @Deprecated
    public void loadAndShowVideoAd(final String item_id) {
        // Wraps the bare item id in an AdTypeInfo with reward type 101 and goes through the
        // throttled overload.
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.item_id = item_id;
        adTypeInfo.rewardType = 101;
        loadAndShowVideoAd(adTypeInfo);
    }

    //加载并展示激励视频广告，两次调用间隔需大于2秒
    public void loadAndShowVideoAd(AdTypeInfo adTypeInfo) {
        long nowTime = System.currentTimeMillis();
        // Example: a call at 10,000 ms is accepted and stored; one at 11,500 is rejected since
        // 1,500 ≤ 2,000 and leaves the stored time unchanged; one at 12,001 passes. With the
        // initial value 0 the first call always passes.
        if (nowTime - lastLoadVideoAdTime <= MIN_INTERVAL_VIDEO_TIME) {
            CommonTools.LogError("不要频繁调用激励视频广告接口");
            return;
        }

        // The time is updated only for accepted calls, so rejected calls do not extend the wait.
        lastLoadVideoAdTime = nowTime;
        AdManager.getInstance().loadAndShowVideoAd(adTypeInfo);
    }

    public void delayPreLoadVideoAd(long delaytime,AdTypeInfo adTypeInfo) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set even when the throttle below rejects the call, for example when
                // a video request happened less than two seconds before.
                AdManager.firstOnlyLoadVideoAd = true;
                loadAndShowVideoAd(adTypeInfo);
            }
        }, delaytime);
    }


    public void loadAndShowInterstitialAd() {
        // Runs on the current activity's UI thread; it needs setCurActivity to have been called.
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().loadInterstitialAd();
            }
        });
    }

    public void delayLoadInterstitialVideoAd(long delaytime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAndShowInterstitialAd();
            }
        }, delaytime);
    }


    @Deprecated
    private void showInterstitialAd() {
        // Private and only shows an interstitial that AdManager already holds, without loading
        // one.
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showInterstitialAd();
            }
        });
    }

    @Deprecated
    public void showVideoAd() {
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showVideoAd();
            }
        });
    }

    public void showBannerAd(final int bannerPosition) {
        // The banner is built on the UI thread of the current activity.
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                // Called on the UI thread, so runOnUiThread inside closeBannerAd runs at once and
                // the old banner is closed before the new container is built; it also sets
                // AdManager.isNeverShowBanner to true.
                closeBannerAd(true);
                try {
                    // Each call adds a new full-screen RelativeLayout through addContentView;
                    // containers from earlier calls are not removed here.
                    RelativeLayout rootViewGroup = new RelativeLayout(MorenSDK.getInstance().getCurActivity());
                    RelativeLayout.LayoutParams rootParams =
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                    rootViewGroup.setLayoutParams(rootParams);

                    RelativeLayout bannerContainerView = new RelativeLayout(getInstance().getCurActivity());
                    RelativeLayout.LayoutParams bannerViewLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // alignWithParent lets the ALIGN_PARENT rules below take effect for this
                    // child.
                    bannerViewLayoutParams.alignWithParent = true;

                    // bannerPosition is a bit mask: each flag present adds its own rule, so a
                    // value combining ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL gets both rules.
                    if ((bannerPosition & BannerAdPosition.ALIGN_PARENT_BOTTOM) == BannerAdPosition.ALIGN_PARENT_BOTTOM) {
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    if ((bannerPosition & BannerAdPosition.ALIGN_PARENT_TOP) == BannerAdPosition.ALIGN_PARENT_TOP) {
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }

                    if ((bannerPosition & BannerAdPosition.ALIGN_PARENT_RIGHT) == BannerAdPosition.ALIGN_PARENT_RIGHT) {
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    if ((bannerPosition & BannerAdPosition.ALIGN_PARENT_LEFT) == BannerAdPosition.ALIGN_PARENT_LEFT) {
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }

                    if ((bannerPosition & BannerAdPosition.CENTER_HORIZONTAL) == BannerAdPosition.CENTER_HORIZONTAL) {
                        bannerViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }

                    // The two composite constants are matched by exact equality and add center
                    // plus top or bottom, on top of any rules their bits already added.
                    if (bannerPosition == BannerAdPosition.BANNER_POSITION_TOP_CENTER) {
                        bannerViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }

                    if (bannerPosition == BannerAdPosition.BANNER_POSITION_BOTTOM_CENTER) {
                        bannerViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        bannerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    bannerContainerView.setLayoutParams(bannerViewLayoutParams);
                    // The same params object is given to the container and used for addView, so
                    // the placement rules apply inside the full-screen root.
                    rootViewGroup.addView(bannerContainerView, bannerViewLayoutParams);
                    getInstance().getCurActivity().addContentView(rootViewGroup, rootParams);
                    // AdManager places the ad inside the container only after the root is attached
                    // to the activity.
                    AdManager.getInstance().showBannerAd(bannerContainerView);
                } catch (Exception e) {
                    CommonTools.LogError("添加Banner View 错误");
                }
            }
        });
    }

    public void delayShowBannerAd(long delaytime, final int bannerPosition) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // showBannerAd still needs a current activity when the delay ends, not when
                // scheduled.
                showBannerAd(bannerPosition);
            }
        }, delaytime);
    }

    @Deprecated
    public void closeBannerAd() {

        // Unlike closeBannerAd(boolean), this variant always clears the never-show flag before
        // closing.
        AdManager.isNeverShowBanner = false;
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                AdManager.getInstance().closeBannerAd();
            }
        });
    }

    public void closeBannerAd(boolean neverShow) {
        // The flag is set at once on the calling thread, before the close runs on the UI thread.
        AdManager.isNeverShowBanner = neverShow;
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                AdManager.getInstance().closeBannerAd();
            }
        });
    }


    @Deprecated
    public void showSplashAd(final ViewGroup viewGroup, final View skipView) {
        // The caller supplies the container and skip view; only the current-activity check is done
        // here.
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                AdManager.getInstance().showSplashAd(viewGroup, skipView);
            }
        });
    }

    public void showSplashAdView() {
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                try {
                    // The splash root fills the screen and is attached before AdManager gets it,
                    // so the ad renders above the existing content.
                    RelativeLayout rootViewGroup = new RelativeLayout(MorenSDK.getInstance().getCurActivity());
                    RelativeLayout.LayoutParams rootParams =
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                    rootViewGroup.setLayoutParams(rootParams);

                    Button skipBtn = new Button(MorenSDK.getInstance().getCurActivity());
                    RelativeLayout.LayoutParams skipLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    skipBtn.setText("  跳过  ");
                    // setMargins takes pixels, so the 15 and 20 offsets to the top-right corner
                    // vary in size with screen density.
                    skipLayoutParams.setMargins(0, 15, 20, 0);
                    skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//屏幕右上角
                    skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    skipBtn.setLayoutParams(skipLayoutParams);

                    // The skip button is not added to the root here; AdManager receives it
                    // detached along with the root.
                    getInstance().getCurActivity().addContentView(rootViewGroup, rootParams);
                    AdManager.getInstance().showSplashAd(rootViewGroup, skipBtn);
                } catch (Exception e) {
                    CommonTools.LogError("添加开屏 View 错误");

                }
            }
        });
    }

    public void delayShowSplashAd(long delaytime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplashAdView();
            }
        }, delaytime);
    }


    private long lastLoadVideoAdTime = 0;
    /**
     * Minimum gap in milliseconds between accepted loadAndShowVideoAd calls; a gap of exactly 2000
     * is still rejected.
     */
    private static final long MIN_INTERVAL_VIDEO_TIME = 2000; // 2S

    private String getChannelFromMetaData() {
        //从 meta-data 获取渠道号
        String value = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data bundle, getString throws, the exception is printed,
            // and value stays an empty string.
            value = appInfo.metaData.getString("com.velrorio.channel", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty channel is reported by a tip and a log, but the empty string is still returned
        // and stored by initOther.
        if (TextUtils.isEmpty(value)) {
            CommonTools.showTips("渠道号为空, 请检查AndroidManifest文件是否有配置meta渠道号");
            CommonTools.LogError("渠道号为空, 请检查AndroidManifest文件是否有配置meta渠道号");

        }
        return value;
    }

    public String getAPKChannel() {
        return mAPKChannel;
    }

    public Context getAppContext() {
        return mContext;
    }

    public Application getApplication() {
        // Goes through the current activity, so it also needs setCurActivity to have been called.
        return getCurActivity().getApplication();
    }


    public void onActivityResume() {
        CommonTools.LogError("onActivityResume");
        // Bottom-menu hiding is reapplied on every resume when enabled through setHideBottomMenu.
        if (isHideBottomMenu()) {
            CommonTools.hideBottomUIMenu(getCurActivity());
        }
        // Resume and pause are forwarded to analytics, so both methods should be called from the
        // host activity's matching lifecycle callbacks.
        AnalysisManager.getInstance().onResume();
    }

    public void onActivityPause() {
        CommonTools.LogError("onActivityPause");
        AnalysisManager.getInstance().onPause();
    }


    public void showWebview(final String url, final Object jsInterface) {
        CommonTools.LogError("showWebview url = " + url);
        getCurActivity().runOnUiThread(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                // A new WebView is created on each call and added full screen over the current
                // content; earlier ones are not removed.
                mWebView = new WebView(getInstance().getCurActivity());
                mWebView.getSettings().setJavaScriptEnabled(true);
                if (jsInterface != null) {
                    // When given, the object is exposed to page scripts under the name MorenSDK;
                    // with JavaScript on, its @JavascriptInterface methods become callable from
                    // the loaded page.
                    mWebView.addJavascriptInterface(jsInterface, "MorenSDK");
                }
                mWebView.loadUrl(url);
                getInstance().getCurActivity().addContentView(mWebView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void showLoadingView(long delayCloseTime) {
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                try {
                    int layoutId = CommonTools.getResourceID("moren_loading_view", "layout");
                    // The layout is looked up by name at runtime; a missing layout or failed cast
                    // ends up in the catch and only logs.
                    loadingContainerView = (ViewGroup) LayoutInflater.from(getInstance().getCurActivity())
                            .inflate(layoutId, null);
                    // The empty click listener makes the overlay consume taps so views underneath
                    // cannot be clicked while it shows.
                    loadingContainerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击拦截，不让点击最底下的view
                        }
                    });
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    getInstance().getCurActivity().addContentView(loadingContainerView, layoutParams);

                } catch (Exception e) {
                    CommonTools.LogError("添加LoadingView错误");
                }
            }
        });

        // The auto-close is posted from the calling thread right away, on a clock independent of
        // the UI post; zero or negative means the caller must close it.
        if (delayCloseTime > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeLoadingView();
                }
            }, delayCloseTime);
        }

    }

    public void delayShowLoadingView(long delayShowTime, final long delayAutoCloseTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The auto-close delay starts counting only once the overlay has been requested,
                // after delayShowTime.
                showLoadingView(delayAutoCloseTime);
            }
        }, delayShowTime);
    }

    public void closeLoadingView() {
        // Only the latest overlay is handled; it is emptied and hidden but stays attached and
        // referenced, so a second call is a no-op because of the visibility check.
        if (loadingContainerView != null && loadingContainerView.getVisibility() == View.VISIBLE) {
            loadingContainerView.removeAllViews();
            loadingContainerView.setVisibility(View.GONE);
        }
    }

    public void showSplashLoadingView(long delayCloseTime) {
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                try {
                    // Inflated by name like the loading view; unlike it, this overlay has no click
                    // blocker.
                    int layoutId = CommonTools.getResourceID("moren_activity_splash", "layout");
                    splashContainerView = (ViewGroup) LayoutInflater.from(getInstance().getCurActivity())
                            .inflate(layoutId, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    getInstance().getCurActivity().addContentView(splashContainerView, layoutParams);
                    // The close timer starts after the view is attached, so the delay counts from
                    // when it actually appears.
                    if (delayCloseTime > 0) {
                        closeSplashLoadingView(delayCloseTime);
                    }
                } catch (Exception e) {
                    CommonTools.LogError("添加LoadingView错误");
                }
            }
        });
    }


    public void closeSplashLoadingView(long delayCloseTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null and visibility checks make repeated or overlapping close requests
                // harmless; only the first one hides the view.
                if (splashContainerView != null &&
                        splashContainerView.getVisibility() == View.VISIBLE) {
                    splashContainerView.removeAllViews();
                    splashContainerView.setVisibility(View.GONE);
                    splashContainerView = null;
                }
            }
        }, delayCloseTime);

    }


    public void delayPreLoadFullScreenAd(long delaytime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set right before the load so AdManager can tell this preload from a
                // normal show request.
                AdManager.firstOnlyLoadFullScreenAd = true;
                loadAndShowFullScreenAd();
            }
        }, delaytime);
    }

    public void loadAndShowFullScreenAd() {
        getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from AdManager is caught and only logged.
                if (getInstance().getCurActivity() == null) {
                    return;
                }
                try {
                    AdManager.getInstance().loadAndShowFullScreenAd();
                } catch (Exception e) {
                    CommonTools.LogError("添加开屏 View 错误");

                }
            }
        });
    }

    /**
     * Defaults to false; read only by onActivityResume.
     */
    private boolean isHideBottomMenu;

    public boolean isHideBottomMenu() {
        return isHideBottomMenu;
    }

    public WebView getWebView() {
        return mWebView;
    }


    public void setHideBottomMenu(boolean hideBottomMenu) {
        // Takes effect at the next onActivityResume, not immediately.
        isHideBottomMenu = hideBottomMenu;
    }

    public Handler getMainHandler() {
        // Null until init has run.
        return mHandler;
    }

    /***
     * 用 InstrumentationProxy 替换 ActivityThread 中的 Instrumentation
     */
    public void hookActivityInApplication() {
        // Replaces the process-wide Instrumentation held by ActivityThread with an
        // InstrumentationProxy wrapping the original, using the three reflection names declared
        // below; if any reflective step fails, for example under platform limits on non-SDK
        // access, the exception is printed and the original Instrumentation stays in place.
        try {
            //获取 ActivityThread 的 class 对象
            Class<?> activityThreadClass = Class.forName(ACTIVIT_THREAD);
            //获取 ActivityThread 中的 currentActivityThread（）方法
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod(CURRENT_ACTIVITY_THREAD);
            //获取这个方法对象是可以访问的
            currentActivityThreadMethod.setAccessible(true);
            //拿到 ActivityThread 对象
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            //获取 ActivityThread 中的字段   Instrumentation 的字段
            Field mInstrumentationField = activityThreadClass.getDeclaredField(INSTRUMENTATION);
            // 这个字段也一样要能够访问
            mInstrumentationField.setAccessible(true);
            //取出原来的 Instrumentation 对象
            Instrumentation originalInstrumentation = (Instrumentation) mInstrumentationField.get(currentActivityThread);
            //用 InstrumentationProxy 包装原来的 Instrumentation 对象
            Instrumentation instrumentationProxy = new InstrumentationProxy(originalInstrumentation);
            //将 ActivityThread 中的 Instrumentation 对象替换成自己的 Instrumentation
            mInstrumentationField.set(currentActivityThread, instrumentationProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reflection targets for hookActivityInApplication: the ActivityThread class, its static
     * accessor for the current instance, and its Instrumentation field.
     */
    public static final String ACTIVIT_THREAD = "android.app.ActivityThread";
    public static final String CURRENT_ACTIVITY_THREAD = "currentActivityThread";
    public static final String INSTRUMENTATION = "mInstrumentation";


}
