/*
 * Holds the Umeng app key and the TalkingData app id as static configuration, and wraps Umeng
 * analytics in a lazily created singleton. init stores the context, starts Umeng with the APK
 * channel and the phone device type, and records event 10001. Both onEvent overloads reuse that
 * stored context, so they depend on init having run first. onResume and onPause report the current
 * activity, or fall back to the stored context when there is none.
 */
package com.velrorio.j.sdk.analysis.youmeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.tools.CommonTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Map;

public class AnalysisManager {

    public static  String youmeng_appkey = "";
    public static  String td_appid = "";

    private Context  mContext;
    private static AnalysisManager instance = null;
    public static AnalysisManager getInstance(){
        if(null == instance){
            instance = new AnalysisManager();
        }
        return instance;
    }
    public static void destroyInstance(){
        instance = null;
    }




    public void init(Context context){
        mContext = context;

        // An empty key only shows a tip, and UMConfigure.init below still runs with that empty
        // key.
        if(TextUtils.isEmpty(youmeng_appkey)){
            CommonTools.showTips("youmeng_appkey为空,请检查配置");
        }
        //友盟统计相关的配置
        UMConfigure.init(mContext, youmeng_appkey, MorenSDK.getInstance().getAPKChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        onEvent("10001");//应用启动

        getTestDeviceInfo(mContext);



    }

    //友盟统计相关的配置
    public void onResume(){
        Activity activity = MorenSDK.getInstance().getCurActivity();
        if(null!=activity){
            MobclickAgent.onResume(activity);
        }else{
            MobclickAgent.onResume(mContext);
        }
    }
    public void onPause(){
        Activity activity = MorenSDK.getInstance().getCurActivity();
        if(null!=activity){
            MobclickAgent.onPause(activity);
        }else{
            MobclickAgent.onPause(mContext);
        }
    }

    /**
     * Returns a two-element array holding the device id followed by the MAC. Both entries stay
     * null when the context is null. If a lookup throws, the exception is swallowed and the
     * remaining entries stay null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    public void onEvent(String eventID, Map<String, String> map) {
        MobclickAgent.onEvent(mContext ,eventID, map);
    }
    public void onEvent(String eventID) {
        MobclickAgent.onEvent(mContext, eventID);
    }

}
