/*
 * Copies four string ids from the app's manifest meta-data into static fields of MorenSDK,
 * AnalysisManager and BmobDataManager, where those classes keep them.
 */
package com.velrorio.j.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.bmob.BmobDataManager;
import com.velrorio.j.sdk.tools.CommonTools;

/**
 * Reads the SDK's settings from the AndroidManifest meta-data, as MorenSDK reads the channel.
 */
public class SDKConfig {

    public static void readSDKConfig(Context context) {
        try {
            // An unknown package throws NameNotFoundException, and metaData is null when the
            // manifest has no meta-data. Both end in the catch, which only logs and keeps any
            // fields already assigned. A missing key makes getString return null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            MorenSDK.gameid = metaData.getString("com.velrorio.gameid");
            AnalysisManager.youmeng_appkey = metaData.getString("com.velrorio.youmeng_appkey");
            AnalysisManager.td_appid = metaData.getString("com.velrorio.td_appid");
            BmobDataManager.bmob_key = metaData.getString("com.velrorio.bmob_key");
        } catch (Exception e) {
            CommonTools.LogError("readSDKConfig 读取meta-data配置错误");
        }
    }
}
