/*
 * Wraps the TTAdSdk library behind BaseAdController to load and show rewarded video, interstitial,
 * banner, splash and full-screen video ads. initAd must run first. It copies the app and slot ids
 * from a config class by reflection into static fields, initialises the SDK and creates
 * mTTAdNative, which every load method then uses. Each load builds an AdSlot, asks mTTAdNative for
 * the ad and reacts in async callbacks. Those callbacks mostly keep the ad in a field, attach
 * listeners, render or show it, and report outcomes to AnalysisManager and, for rewarded video, to
 * the game reward object. A Handler runs the delayed work: clearing the splash container after
 * AD_TIME_OUT and reloading the banner 20 s after it is closed.
 */
package com.velrorio.j.sdk.ad.Controller.selfAd.toutiao;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.Controller.BaseAdController;
import com.velrorio.j.sdk.ad.adreward.AdGameRewardManager;
import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.tools.CommonTools;
import com.velrorio.j.sdk.tools.DisplayUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class ToutiaoSelfController extends BaseAdController {
	private static final String TAG = "ToutiaoSelfController";
	
	/**
	 * Static, so every instance shares the values that reflectReadParamsKey read most recently.
	 * They hold their initial values until that method runs.
	 */
	private static  String APP_ID= "";
	private static  String VIDEO_AD_POSITION_ID= "";
	private static  String INTERSTITAL_AD_POSITION_ID= "";
	private static  String BANNER_AD_POSITION_ID= "";
	private static  String SPLASH_AD_POSITION_ID= "";
	private static  String FULLSCREEN_VIDEO_AD_POSITION_ID= "";
	
	/**
	 * Used twice in showSplashAd: as the delay of the splash-closing message and as the fetch
	 * timeout passed to loadSplashAd, both 5000 ms.
	 */
	private static final int AD_TIME_OUT = 5000 ;
	/**
	 * Message codes handled by mHandler: one clears the splash container, the other reloads the
	 * banner into bannerViewGroup.
	 */
	private static final int MSG_CLOSE_SPLASH = 1 ;
	private static final int MSG_AUTO_ADD_BANNER = 2 ;

	
	private TTAdManager ttAdManager ;
	private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Shared by the reward, interstitial and banner download listeners. The first active download
     * sets it, and only the reward listener's onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;
    private TTNativeExpressAd mTTInterstialAd;
    private ViewGroup splashView ;
    /**
     * Per-load reward state, reset at the top of loadVideoAd. isVideoComplete is set by
     * onVideoComplete. isRewardFailedSent marks that a failure was already reported, so onAdClose
     * does not report it a second time.
     */
    private boolean isVideoComplete = false ;
    private boolean isRewardFailedSent = false ;
    private TTNativeExpressAd mTTBannerAd;
    /**
     * Container from the last showBannerAd call. The render callback, closeBannerAd and the banner
     * reload message all act on it.
     */
    private ViewGroup bannerViewGroup ;
    
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs
     * this controller, and both delayed message kinds run there.
     */
    private Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case MSG_CLOSE_SPLASH:
				closeSplashView();
				break;
			// Reloading calls showBannerAd again, which fetches a new banner into the same
			// container. Nothing happens if no banner container was ever given.
			case MSG_AUTO_ADD_BANNER:
				if(bannerViewGroup != null){
					showBannerAd(bannerViewGroup);
				}
				break;
			default:
				break;
			}
    		super.handleMessage(msg);
    	}
    };

	@Override
	public void initAd(Context mContext) {
		
		try {
			// mContext is kept for the later orientation and size checks. reflectReadParamsKey has
			// to run before init because APP_ID is read into the builder.
			this.mContext = mContext ;
			reflectReadParamsKey();
			String appName = CommonTools.getAppName();
			// Direct downloads are allowed on Wi-Fi, 4G and 3G as listed in
			// directDownloadNetworkType. asyncInit lets the SDK finish initialising in the
			// background while this method continues.
			TTAdSdk.init(mContext, new TTAdConfig.Builder().appId(APP_ID).useTextureView(true)
					.appName(appName).titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK).allowShowNotify(true)
					.allowShowPageWhenScreenLock(true).debug(false).directDownloadNetworkType(
							TTAdConstant.NETWORK_STATE_WIFI,
							TTAdConstant.NETWORK_STATE_4G,
							TTAdConstant.NETWORK_STATE_3G)
					.supportMultiProcess(true)
					.asyncInit(true).build());
			
			ttAdManager = TTAdSdk.getAdManager();
			if(ttAdManager==null){
				CommonTools.showTips("AdToutiaoController ttAdManager ==null");
			}
			// Both calls take the current activity from MorenSDK, so initAd needs an activity to
			// be current. The loader created here is the one every load method below calls.
			ttAdManager.requestPermissionIfNecessary(MorenSDK.getInstance().getCurActivity());
			mTTAdNative = ttAdManager.createAdNative(MorenSDK.getInstance().getCurActivity());
		}catch (Exception e) {
			CommonTools.LogError(Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Loads the config class by name, creates it with its public no-argument constructor, and
	 * reads six public String fields by name. Fields are copied one at a time. If a later field is
	 * missing, the earlier ones keep their new values and the rest keep their old ones, and the
	 * error is only logged.
	 */
	public void reflectReadParamsKey() {
		try {
		Class clazz = Class.forName("com.velrorio.j.sdk.ad.Controller.ToutiaoParamsConfig");
		Object paramsObj = clazz.newInstance();
		Field f = clazz.getField("APP_ID");
		APP_ID = (String) f.get(paramsObj) ;
		f = clazz.getField("VIDEO_AD_POSITION_ID");
		VIDEO_AD_POSITION_ID = (String) f.get(paramsObj) ;
		f = clazz.getField("INTERSTITAL_AD_POSITION_ID");
		INTERSTITAL_AD_POSITION_ID = (String) f.get(paramsObj) ;
		f = clazz.getField("BANNER_AD_POSITION_ID");
		BANNER_AD_POSITION_ID = (String) f.get(paramsObj) ;
		f = clazz.getField("SPLASH_AD_POSITION_ID");
		SPLASH_AD_POSITION_ID = (String) f.get(paramsObj) ;
		f = clazz.getField("FULLSCREEN_VIDEO_AD_POSITION_ID");
		FULLSCREEN_VIDEO_AD_POSITION_ID = (String) f.get(paramsObj) ;
	
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.LogError("reflectReadParamsKey 读取参数错误");
		}

	}


	@Override
	public void loadVideoAd() {
		 try {
			 // Cleared for every new load so the flags left by the previous ad cannot grant or
			 // block this ad's reward.
			 isVideoComplete = false ;
			 isRewardFailedSent = false ;
			 // 2 = horizontal, 1 = vertical
			 int screenOrientation = 2;
			 // The default of 2 stays when the configuration orientation is neither landscape nor
			 // portrait, such as undefined, so the ad is then requested as horizontal.
			 if (mContext.getResources().getConfiguration().orientation 
					 == Configuration.ORIENTATION_LANDSCAPE) {
		            //横屏
				 screenOrientation = 2 ;
			 }else if(mContext.getResources().getConfiguration().orientation 
					 == Configuration.ORIENTATION_PORTRAIT){
		            //竖屏
				 screenOrientation = 1 ;
			 }
			 AnalysisManager.getInstance().onEvent("10005");
			 // The reward name and an amount of 1 are fixed. A user id is generated by CommonTools
			 // on each load.
			 AdSlot adSlot = new AdSlot.Builder()
		                .setCodeId(VIDEO_AD_POSITION_ID) 
		                .setSupportDeepLink(true)
		                .setImageAcceptedSize(1080, 1920)
		                .setRewardName("金币") 
		                .setRewardAmount(1)  
		                .setExpressViewAcceptedSize(500,500)
		                .setUserID(CommonTools.generateUserId())                
		                .setMediaExtra("media_extra")
		                .setOrientation(screenOrientation)
		                .build();

			 
			 // The load returns at once and results arrive in these callbacks. Any exception while
			 // building the request is only logged, and the game is not told.
			 mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

	                @Override
	                public void onError(int code, String message) {
	                	CommonTools.LogError("RewardVideoAd---" + message);
	                	// In preload mode a load error only clears the flag and logs, so the game
	                	// receives no rewardFailed. Outside preload mode the failure is passed on.
	                	if(AdManager.firstOnlyLoadVideoAd){
	        				CommonTools.LogError("onVideoError not show firstOnlyLoadVideoAd = true");
	        				AdManager.firstOnlyLoadVideoAd = false ;
	        				return ;
	        			}
	                	AdGameRewardManager.getInstance().getGameReward().rewardFailed();
	                }

	                @Override
	                public void onRewardVideoCached() {
	                }

	                @Override
	                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
	                	// The ad is stored and given its listeners before the preload check, so a
	                	// later showVideoAd plays the preloaded ad with its reward callbacks.
	                	mttRewardVideoAd = ad ;
	                	// Reported on every successful load, whether or not the ad will be shown
	                	// now.
	                	AdGameRewardManager.getInstance().getGameReward().rewardVideoLoadSucceed();
	        			mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

	        	            @Override
	        	            public void onAdShow() {
	        	                CommonTools.LogError("视频---rewardVideoAd show");
	        	                AnalysisManager.getInstance().onEvent("10006");
	        	                
	        	            }

	        	            @Override
	        	            public void onAdVideoBarClick() {
	        	            	AnalysisManager.getInstance().onEvent("10013");
	        	            }

	        	            // Fires once the player leaves the ad, after completion, skip or
	        	            // error.
	        	            @Override
	        	            public void onAdClose() {
	        	            	CommonTools.LogError("视频---rewardVideoAd close");
	        	                // Clearing the reference makes isVideoAdReady false and makes the
	        	                // next showVideoAd start a fresh load.
	        	                mttRewardVideoAd = null;
	        	                if(MorenSDK.getInstance().isHideBottomMenu()){
									CommonTools.hideBottomUIMenu(MorenSDK.getInstance().getCurActivity());
								}
	        	                // Settles the reward once per ad. Example: a full watch sets
	        	                // isVideoComplete, so close calls reward(). A skip has already
	        	                // sent rewardFailed and set isRewardFailedSent, so close sends
	        	                // nothing more. A close with neither flag set sends rewardFailed
	        	                // here.
	        	                if(isVideoComplete){
	        	                	AdGameRewardManager.getInstance().getGameReward().reward();
	        	                }else if(!isRewardFailedSent){
	        	                	AdGameRewardManager.getInstance().getGameReward().rewardFailed();
	        	                }
	        	                
	        	            }

	        	            @Override
	        	            public void onVideoComplete() {
	        	            	CommonTools.LogError("视频---rewardVideoAd complete");
	        	                isVideoComplete = true ;
	        	            }

	        	            @Override
	        	            public void onVideoError() {
	        	            	// The preload flag is checked here too. A playback error while it
	        	            	// is still set is swallowed once, and the flag is cleared.
	        	            	if(AdManager.firstOnlyLoadVideoAd){
	        	    				CommonTools.LogError("onVideoError not show firstOnlyLoadVideoAd = true");
	        	    				AdManager.firstOnlyLoadVideoAd = false ;
	        	    				return ;
	        	    			}
		        	           	HashMap<String, String> ht = new HashMap<String,String>();
			                	ht.put("Toutiao_onError", "onVideoError");
			                	AnalysisManager.getInstance().onEvent("10007", ht); 
			                	// Set before rewardFailed so the later onAdClose does not send a
			                	// second failure.
			                	isRewardFailedSent = true ;
			                	AdGameRewardManager.getInstance().getGameReward().rewardFailed();
			                	 mttRewardVideoAd = null;
	        	            }

	        	            // Only logged. The reward decision rests on onVideoComplete, not on
	        	            // this verification.
	        	            @Override
	        	            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
	        	            	CommonTools.LogError("视频---verify:" + rewardVerify + " amount:" + rewardAmount +
	        	                        " name:" + rewardName);
	        	            }

	        	            @Override
	        	            public void onSkippedVideo() {
	        	            	CommonTools.LogError("视频---rewardVideoAd has onSkippedVideo");
	        	            	// A skip counts as a failed reward and is reported at once rather
	        	            	// than at close.
	        	            	isRewardFailedSent = true ;
	        	            	AdGameRewardManager.getInstance().getGameReward().rewardFailed();
	        	            }
	                    });
	                    // Download progress is tracked only through the shared
	                    // mHasShowDownloadActive flag.
	                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
	                        @Override
	                        public void onIdle() {
	                            mHasShowDownloadActive = false;
	                        }

	                        @Override
	                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
	                            if (!mHasShowDownloadActive) {
	                                mHasShowDownloadActive = true;
	                            }
	                        }

	                        @Override
	                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
	                        }

	                        @Override
	                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
	                        }

	                        @Override
	                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
	                        }

	                        @Override
	                        public void onInstalled(String fileName, String appName) {
	                        }
	                    });
	                    // In preload mode the method returns here, and the ad waits for showVideoAd.
	                    if(AdManager.firstOnlyLoadVideoAd){
	        				CommonTools.LogError("onRewardedVideoAdLoaded First not show");
	        				AdManager.firstOnlyLoadVideoAd = false ;
	        				return ;
	        			}
	        			CommonTools.LogError("onRewardedVideoAdLoaded and show");
	                    // Outside preload mode the ad plays as soon as it arrives. That is also
	                    // how a showVideoAd call with no ad ready ends up playing the ad it
	                    // requested.
	                    showVideoAd();
	                }
				});
		 
		 }catch (Exception e) {
			 CommonTools.LogError(Log.getStackTraceString(e));
		}
	}

	@Override
	public void showVideoAd() {
		// The reference stays set after showing and is cleared only by onAdClose or onVideoError,
		// so isVideoAdReady stays true while the ad is on screen.
		if(mttRewardVideoAd != null){
			mttRewardVideoAd.showRewardVideoAd(MorenSDK.getInstance().getCurActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
			AnalysisManager.getInstance().onEvent("10006");
		}else{
			// With no ad ready the game gets rewardFailed at once and a new load starts. If
			// firstOnlyLoadVideoAd is false when that load succeeds, the ad plays without another
			// show call.
			CommonTools.showTips("广告还没有加载好，请稍候重试");
			HashMap<String, String> ht = new HashMap<String,String>();
        	ht.put("Toutiao_showVideoAd", "没有加载好");
        	AnalysisManager.getInstance().onEvent("10007", ht); 
        	AdGameRewardManager.getInstance().getGameReward().rewardFailed();
        	loadVideoAd();
		}
	}

	@Override
	public boolean isVideoAdReady() {
		// True from a successful load until the ad closes or reports a playback error.
		return mttRewardVideoAd != null;
	}

	@Override
	public void destroyAd() {
		// Only the express ads are held here for destruction. The reward and full-screen video ads
		// are dropped by clearing their references instead. Pending splash-close and banner-reload
		// messages are dropped too.
		mHandler.removeCallbacksAndMessages(null);
		if (mTTInterstialAd != null) {
            mTTInterstialAd.destroy();
        }
		
		if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
	}

	@Override
	public void loadInterstitialAd() {
		try {
			AnalysisManager.getInstance().onEvent("10018");
			//屏幕高度
			Display d = MorenSDK.getInstance().getCurActivity().getWindowManager().getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			int showSizeWidthPx = 0 ;
			int showSizeHeightPx = 0 ;
			// Portrait example: a 1080x1920 display gives 900x800 px (width/1.2, height/2.4).
			// Landscape example: 1920x1080 gives 960x720 px (width/2, height/1.5). Both are
			// converted to dp by DisplayUtil.px2dip and logged.
			if(CommonTools.isScreenOriatationPortrait(mContext)){//竖屏
				showSizeWidthPx = (int) (width / (1.2f ));
				showSizeHeightPx = (int) (height / 2.4f );
				
			}else{//横屏
				showSizeWidthPx = (int) (width / (2.0f));
				showSizeHeightPx = (int) (height / 1.5f);
			}
			
			int showSizeWidthDp = DisplayUtil.px2dip(mContext,showSizeWidthPx);
			int showSizeHeightDp = DisplayUtil.px2dip(mContext, showSizeHeightPx);
			
			CommonTools.LogError("loadInterstitialAd width = "+width+",height = "+height+"," +
					"showSizeWidthDp = "+showSizeWidthDp+",showSizeHeightDp = "+showSizeHeightDp
					+",showSizeWidthPx = "+showSizeWidthPx+",showSizeHeightPx = "+showSizeHeightPx);

			// One ad is requested, at a fixed 300x300 express size.
			AdSlot adSlot = new AdSlot.Builder()
	                .setCodeId(INTERSTITAL_AD_POSITION_ID) 
	                .setSupportDeepLink(true)
	                .setAdCount(1)
	                .setExpressViewAcceptedSize(300, 300)
	                .setImageAcceptedSize(640, 320)
	                .build();
			
			// Load errors and empty results only reach the log or analytics. Nothing is shown and
			// no retry is scheduled.
			mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                CommonTools.LogError("插屏---load error : " + code + ", " + message);
                HashMap<String, String> ht = new HashMap<String,String>();
                ht.put("Toutiao_onError", "onInterstitialError msg = "+message);
    			AnalysisManager.getInstance().onEvent("10020", ht);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                	CommonTools.LogError("插屏---onNativeExpressAdLoad ads == null || ads.size() == 0");
                    return;
                }
                CommonTools.LogError("插屏---onNativeExpressAdLoad");
                // Only the first returned ad is used. It replaces any earlier interstitial,
                // which is destroyed first.
                if (mTTInterstialAd != null) {
                    mTTInterstialAd.destroy();
                }
                mTTInterstialAd = ads.get(0);
                bindInterstialAdListener(mTTInterstialAd);
                // render() leads to onRenderSuccess in bindInterstialAdListener, which shows the
                // ad at once. A loaded interstitial is therefore displayed without calling
                // showInterstitialAd.
                mTTInterstialAd.render();
            }
        });
			
		}catch (Exception e) {
			CommonTools.LogError(Log.getStackTraceString(e));
		}

	}

	/**
	 * Attaches display callbacks to one interstitial, and a download listener if it is a
	 * download-type ad. Analytics events are sent on show, click, dismiss and render failure.
	 * Dismissal also re-hides the bottom menu when MorenSDK asks for that.
	 */
	private void bindInterstialAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
            	AnalysisManager.getInstance().onEvent("10022");
            	CommonTools.LogError("插屏---广告关闭");
            	if(MorenSDK.getInstance().isHideBottomMenu()){
					CommonTools.hideBottomUIMenu(MorenSDK.getInstance().getCurActivity());
				}
            }

            @Override
            public void onAdClicked(View view, int type) {
                CommonTools.LogError("插屏---广告被点击");
                AnalysisManager.getInstance().onEvent("10021");
            }

            @Override
            public void onAdShow(View view, int type) {
                CommonTools.LogError("插屏---广告展示");
                AnalysisManager.getInstance().onEvent("10019");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                CommonTools.LogError("插屏---onRenderFail" +msg + " code:" + code);
                HashMap<String, String> ht = new HashMap<String,String>();
                ht.put("Toutiao_onError", "onInterstitiaonRenderFail msg = "+msg);
    			AnalysisManager.getInstance().onEvent("10020", ht);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            	CommonTools.LogError("插屏---渲染成功" );
                // Shows the field rather than the callback's view, so whichever interstitial is
                // held when rendering finishes is the one shown.
                mTTInterstialAd.showInteractionExpressAd(MorenSDK.getInstance().getCurActivity());
            }
        });
        
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
       
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

	@Override
	public void showInterstitialAd() {
		// Shows the ad kept from the last load again. With none loaded the call does nothing.
		if (mTTInterstialAd != null) {
			mTTInterstialAd.showInteractionExpressAd(MorenSDK.getInstance().getCurActivity());
		}
	}


	/**
	 * Full display width, with height width/6.4 rounded. Example: a 1080 px wide display gives
	 * 1080x169 (168.75 rounded up).
	 */
	private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
    	
    	Point point = new Point();
    	MorenSDK.getInstance().getCurActivity().getWindowManager().getDefaultDisplay().getSize(point);
    	int width = point.x;
        int height = Math.round(width / 6.4F) ; 
        CommonTools.LogError("Toutiao_getUnifiedBannerLayoutParams_width = "+width+",height = "+height);
        return new FrameLayout.LayoutParams(width , height);
    }

	@Override
	public void showBannerAd(ViewGroup bannerViewGroup) {
		try {
			// Stored first so render success, closeBannerAd and the timed reload all use this
			// container.
			this.bannerViewGroup = bannerViewGroup;
			AnalysisManager.getInstance().onEvent("30018");
			//屏幕高度
			Display d = MorenSDK.getInstance().getCurActivity().getWindowManager().getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			int showSizeWidthPx = 0 ;
			int showSizeHeightPx = 0 ;
			// Portrait example: a 1080x1920 display gives 1080x160 px (full width, height/12).
			// Landscape example: 1920x1080 gives 960x166 px (width/2, and height/6.5 = 166.15
			// truncated). The dp values become the express size in the request.
			if(CommonTools.isScreenOriatationPortrait(mContext)){//竖屏
				showSizeWidthPx = width;
				showSizeHeightPx = (int) (height / 12.0f );
				
			}else{//横屏
				showSizeWidthPx = (int) (width / (2.0f));
				showSizeHeightPx = (int) (height / 6.5f);
			}
			
			int showSizeWidthDp = DisplayUtil.px2dip(mContext,showSizeWidthPx);
			int showSizeHeightDp = DisplayUtil.px2dip(mContext, showSizeHeightPx);
			
			CommonTools.LogError("showBannerAd width = "+width+",height = "+height+"," +
					"showSizeWidthDp = "+showSizeWidthDp+",showSizeHeightDp = "+showSizeHeightDp
					+",showSizeWidthPx = "+showSizeWidthPx+",showSizeHeightPx = "+showSizeHeightPx);
			
			// Up to three ads are requested, but only the first one returned is kept.
			AdSlot adSlot = new AdSlot.Builder()
	                .setCodeId(BANNER_AD_POSITION_ID) 
	                .setSupportDeepLink(true)
	                .setAdCount(3) 
	                .setExpressViewAcceptedSize(showSizeWidthDp,showSizeHeightDp) 
	                .build();

			mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            	CommonTools.LogError("Banner--load error : " + code + ", " + message);
            	// A load error clears the container and, unless banners are disabled, schedules
            	// another showBannerAd 20 s later through closeBannerAd. Failures therefore keep
            	// retrying at that interval.
            	closeBannerAd();
            	HashMap<String, String> ht = new HashMap<String,String>();
                ht.put("Toutiao_onError", "onBannerError msg = "+message);
    			AnalysisManager.getInstance().onEvent("30020", ht);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous banner is destroyed before the new one takes its place, so only one
                // banner is held at a time.
                if (mTTBannerAd != null) {
                    mTTBannerAd.destroy();
                }
                mTTBannerAd = ads.get(0);
                // The SDK rotates the banner every 30 s (30 * 1000 ms) without a new request from
                // here.
                mTTBannerAd.setSlideIntervalTime(30 * 1000);
                bindBannerAdListener(mTTBannerAd);
                mTTBannerAd.render();
            }
        });
			
		}catch (Exception e) {
			CommonTools.LogError(Log.getStackTraceString(e));
		}
	
	}
	
	/**
	 * Binds the banner's display callbacks, the dislike dialog, and a download listener for
	 * download-type ads. The view enters bannerViewGroup only when rendering succeeds, so a failed
	 * render leaves the container as it was.
	 */
	private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            	AnalysisManager.getInstance().onEvent("30021");
            }

            @Override
            public void onAdShow(View view, int type) {
            	AnalysisManager.getInstance().onEvent("30019");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            	CommonTools.LogError("Banner--" +msg + " code:" + code);
            	HashMap<String, String> ht = new HashMap<String,String>();
                ht.put("Toutiao_onError", "onBannerRenderFail msg = "+msg);
    			AnalysisManager.getInstance().onEvent("30020", ht);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            	// The rendered view replaces whatever the container held, including an earlier
            	// banner.
            	bannerViewGroup.removeAllViews();
                bannerViewGroup.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

	/**
	 * The dislike dialog is tied to the current activity. Picking a reason closes the banner,
	 * which also schedules the 20 s reload. Cancel and refuse change nothing.
	 */
	private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
      //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(MorenSDK.getInstance().getCurActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
            	closeBannerAd();
            	AnalysisManager.getInstance().onEvent("30022");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

	

	@Override
	public void showSplashAd(ViewGroup container, View skipContainer) {
		try {
			AnalysisManager.getInstance().onEvent("40018");
			 // Kept in a field so the load callbacks and closeSplashView, including the delayed
			 // close message, clear the same container.
			 splashView = container ;
			// This is a hard 5 s cap posted before the load starts. Only destroyAd removes it, so
			// the container is cleared 5 s after this call however the ad ended.
			mHandler.sendEmptyMessageDelayed(MSG_CLOSE_SPLASH, AD_TIME_OUT);
			AdSlot adSlot = new AdSlot.Builder()
	                .setCodeId(SPLASH_AD_POSITION_ID)
	                .setSupportDeepLink(true)
	                .setImageAcceptedSize(1080, 1920)
	                .build();
			// AD_TIME_OUT is also the fetch timeout here. If the timeout runs out, onTimeout
			// clears the container and reports the timeout to analytics.
			mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
            	CommonTools.LogError("SplashAd---" + message);
                closeSplashView();
            }

            @Override
            public void onTimeout() {
            	CommonTools.LogError("开屏--开屏广告加载超时");
            	closeSplashView();
            	HashMap<String, String> ht = new HashMap<String,String>();
            	ht.put("Toutiao_onError", "onSplashonTimeout");
            	AnalysisManager.getInstance().onEvent("40020", ht); 
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without clearing anything. The container is then cleared by
                // the pending close message.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view replaces the container's contents. With no view, the container
                // is cleared at once.
                if (view != null) {
                    splashView.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashView.addView(view);
                } else {
                	closeSplashView();
                }
                
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    	AnalysisManager.getInstance().onEvent("40021");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    	AnalysisManager.getInstance().onEvent("40019");
                    }

                    // Skip and the natural end both clear the container. Clicks and shows only
                    // record analytics.
                    @Override
                    public void onAdSkip() {
                    	closeSplashView();
                    }

                    @Override
                    public void onAdTimeOver() {
                    	closeSplashView();
                    }
                });
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // A per-ad flag, separate from mHasShowDownloadActive, set on the first
                        // active download.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
		}catch (Exception e) {
			CommonTools.LogError(Log.getStackTraceString(e));
		}

	}
	
	/**
	 * Can run several times for one splash: from a callback and again from the delayed message.
	 * Clearing an already empty container has no effect, and the bottom menu is re-hidden each
	 * time when requested. Does nothing until showSplashAd has set splashView.
	 */
	private void closeSplashView(){
		try {
			if(splashView != null){
				splashView.removeAllViews();
				if(MorenSDK.getInstance().isHideBottomMenu()){
					CommonTools.hideBottomUIMenu(MorenSDK.getInstance().getCurActivity());
				}
			}
		}catch (Exception e) {
			CommonTools.LogError(Log.getStackTraceString(e));
		}
		
	}
	
	@Override
	public void closeBannerAd() {
		// Also works before any banner was shown. With no container, only the reload scheduling
		// below runs.
		if(bannerViewGroup != null){
			bannerViewGroup.removeAllViews();
		}
		// A reload still pending from an earlier close is dropped, so at most one is scheduled.
		mHandler.removeMessages(MSG_AUTO_ADD_BANNER);
		// When AdManager.isNeverShowBanner is set, the banner stays closed and no reload is
		// scheduled. Otherwise MSG_AUTO_ADD_BANNER brings a banner back after 20000 ms (20 s).
		if(AdManager.isNeverShowBanner){
			return ;
		}
		//将新的banner添加到这个位置上
		mHandler.sendEmptyMessageDelayed(MSG_AUTO_ADD_BANNER, 20000);

	}

	/**
	 * Loads a full-screen video and shows it from the load callback. Load errors are only logged,
	 * and the game is not notified.
	 */
	@Override
	public void loadAndShowFullScreenAd() {
		// 2 = horizontal, 1 = vertical
		int screenOrientation = 2;
		 // Orientation is chosen as in loadVideoAd: landscape gives 2, portrait gives 1, and any
		 // other value keeps 2.
		 if (mContext.getResources().getConfiguration().orientation 
				 == Configuration.ORIENTATION_LANDSCAPE) {
	            //横屏
			 screenOrientation = 2 ;
		 }else if(mContext.getResources().getConfiguration().orientation 
				 == Configuration.ORIENTATION_PORTRAIT){
	            //竖屏
			 screenOrientation = 1 ;
		 }
		 
		AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(FULLSCREEN_VIDEO_AD_POSITION_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(screenOrientation)
                .build();
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
            	CommonTools.LogError("FullScreenVideo---" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            	CommonTools.LogError("onFullScreenVideoAdLoad loaded");
            	// In preload mode the loaded ad is neither stored nor shown. Only the flag is
            	// cleared, so the next call loads again and then shows.
            	if(AdManager.firstOnlyLoadFullScreenAd){
    				CommonTools.LogError("onFullScreenVideoAdLoad First not show");
    				AdManager.firstOnlyLoadFullScreenAd = false ;
    				return ;
    			}
            	
    			// Each load replaces the held ad. Its listener only logs, and the ad is shown
    			// right away from this callback.
    			mTTFullScreenVideoAd = ad;
            	mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    	CommonTools.LogError("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    	CommonTools.LogError("FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                    	CommonTools.LogError("FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                    	CommonTools.LogError("FullVideoAd complete");
                    }
                    @Override
                    public void onSkippedVideo() {
                    	CommonTools.LogError("FullVideoAd skipped");
                    }
                });
            	
            	 mTTFullScreenVideoAd.showFullScreenVideoAd(MorenSDK.getInstance().getCurActivity());
            	 
            }

            @Override
            public void onFullScreenVideoCached() {
            	CommonTools.LogError("FullVideoAd video cached");
            	
            }
        });
	}
	

}
