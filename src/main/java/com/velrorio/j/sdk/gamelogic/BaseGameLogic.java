/*
 * Connects game code to the ad SDK and back to Unity. Static methods ask the MorenSDK singleton to
 * show an interstitial, full-screen, rewarded-video or banner ad, and the two video methods tag
 * their request with an AdTypeInfo whose item_id identifies it later. When reward or rewardFailed
 * is called on an instance, callbackToUnity reads the AdTypeInfo held by AdManager. It then passes
 * an action code and that item_id to the static mCallbackListener, which must be set beforehand.
 */
package com.velrorio.j.sdk.gamelogic;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.AdTypeInfo;
import com.velrorio.j.sdk.ad.BannerAdPosition;
import com.velrorio.j.sdk.tools.CommonTools;
import com.velrorio.j.sdk.unity.callback.JavaToUnityCallbackActionCode;
import com.velrorio.j.sdk.unity.callback.JavaToUnityCallbackListener;

public class BaseGameLogic {

    /**
     * This field is static, so every instance shares it; while it is null, callbacks are only
     * logged.
     */
    public static JavaToUnityCallbackListener mCallbackListener;


    public static final String JUST_WATCH_AD = "just_watch_ad";
    public static final String WATCH_ADD_REWARD_ITEM = "watch_add_reward_item";

    public static void  showInterstitialAd(){
        MorenSDK.getInstance().loadAndShowInterstitialAd();
    }

    public static void showFullScreenAd(){
        MorenSDK.getInstance().loadAndShowFullScreenAd();
    }

    public static void showRewardVideoAd(){
        AdTypeInfo morenAdTypeInfo = new AdTypeInfo();
        morenAdTypeInfo.item_id = WATCH_ADD_REWARD_ITEM;
        morenAdTypeInfo.rewardType = 101;
        MorenSDK.getInstance().loadAndShowVideoAd(morenAdTypeInfo);
    }

    public static void justShowVideo(){
        AdTypeInfo morenAdTypeInfo = new AdTypeInfo();
        morenAdTypeInfo.item_id = JUST_WATCH_AD;
        morenAdTypeInfo.rewardType = 1;
        MorenSDK.getInstance().loadAndShowVideoAd(morenAdTypeInfo);
    }

    public static void showBannerAd(){
        // The two position flags are combined with bitwise OR, which places the banner on the
        // bottom edge, centred horizontally.
        MorenSDK.getInstance().showBannerAd(BannerAdPosition.ALIGN_PARENT_BOTTOM|BannerAdPosition.CENTER_HORIZONTAL);
    }

    public static void closeBannerAd(){
        MorenSDK.getInstance().closeBannerAd(true);
    }

    //视频看完, 发放奖励
    public void reward() {
        callbackToUnity(JavaToUnityCallbackActionCode.RANK_DOUBLE_COIN_SUCCEED_BTN_ACTION_CODE);
    }

    //视频跳过或失败
    public void rewardFailed() {
        callbackToUnity(JavaToUnityCallbackActionCode.RANK_DOUBLE_COIN_FAILED_BTN_ACTION_CODE);
    }

    public void rewardVideoLoadSucceed() {
        CommonTools.LogError("rewardVideoLoadSucceed");
    }

    private void callbackToUnity(int actionCode) {
        AdTypeInfo adTypeInfo = AdManager.getInstance().getAdTypeInfo();
        // Sends null as the item id when AdManager holds no AdTypeInfo.
        String itemId = adTypeInfo == null ? null : adTypeInfo.item_id;
        CommonTools.LogError("callbackToUnity actionCode = " + actionCode + ",item_id = " + itemId + ",mCallbackListener = " + mCallbackListener);
        if (mCallbackListener != null) {
            mCallbackListener.onCallback(actionCode, itemId);
        }
    }
}
