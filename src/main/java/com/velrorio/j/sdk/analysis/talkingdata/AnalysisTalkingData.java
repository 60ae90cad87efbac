/*
 * Starts TalkingData game analytics with the app id held in AnalysisManager.td_appid and the APK
 * channel, then sets the TalkingData device id as the account. onResume and onPause forward the
 * current activity's lifecycle to TalkingData.
 */
package com.velrorio.j.sdk.analysis.talkingdata;

import android.text.TextUtils;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.tools.CommonTools;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class AnalysisTalkingData {

    public static void init() {
        // An empty id only logs and returns, which leaves TalkingData uninitialized; onResume and
        // onPause still call through afterwards.
        if (TextUtils.isEmpty(AnalysisManager.td_appid)) {
            CommonTools.LogError("td_appid 为空, 请检查配置");
            return;
        }
        TalkingDataGA.init(MorenSDK.getInstance().getAppContext(), AnalysisManager.td_appid,
                MorenSDK.getInstance().getAPKChannel());
        String deviceId = TalkingDataGA.getDeviceId(MorenSDK.getInstance().getAppContext());

        TDGAAccount.setAccount(deviceId);
    }


    public static void onResume(){
        TalkingDataGA.onResume(MorenSDK.getInstance().getCurActivity());
    }
    public static void onPause(){
        TalkingDataGA.onPause(MorenSDK.getInstance().getCurActivity());
    }
}
