/*
 * Static helpers shared across the SDK: toasts, error and stack-trace logging, network and package
 * queries, a persisted user id and username, resource lookup by name, runtime permission requests
 * and immersive full-screen mode. Most helpers read the Context stored by init, so init must run
 * first, on the main thread, because it also records the calling thread as the UI thread for
 * showTips. Before init, isNetworkConnected, getAppName, the version getters and getResourceID
 * fall back to false, a placeholder, an empty string or 0. The three preference helpers instead
 * throw, because they call getSharedPreferences outside any try.
 */
package com.velrorio.j.sdk.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velrorio.j.sdk.MorenSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommonTools {

    /**
     * Log 用的TAG
     */
    public static final String TAG = "--Moren--";

    /**
     * Context
     */
    private static Context mContext = null;

    /**
     * UI线程
     */
    public static Thread mUiThread = null;

    /**
     * 用于切换线程的Handler( 必须在主线程中创建 )
     */
    private static final Handler mHandler = new Handler();

    /**
     * 初始化方法
     *
     * @param context
     */
    public static void init(Context context) {
        CommonTools.mContext = context;
        // Whichever thread calls init becomes the UI thread for showTips; if that is not the main
        // thread, showTips will build toasts directly on it.
        CommonTools.mUiThread = Thread.currentThread();

    }

    /**
     * 显示提示信息
     *
     * @param text
     */
    public static void showTips(final String text) {

        try {

            // If init never ran, mUiThread is null and every thread takes the posting branch.
            // Exceptions raised later inside the posted Runnable are not caught by this try.
            if (Thread.currentThread() != CommonTools.mUiThread) {

                CommonTools.mHandler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(CommonTools.mContext, text, Toast.LENGTH_LONG).show();
                    }
                });

            } else {

                Toast.makeText(CommonTools.mContext, text, Toast.LENGTH_LONG).show();

            }

        } catch (Exception e) {

            e.printStackTrace();
            CommonTools.LogError("showTips出错");
        }

    }

    /**
     * 输出错误日志
     *
     * @param text
     */
    public static void LogError(String text) {

        Log.e(CommonTools.TAG, text);
    }


    /**
     * 输出错误日志
     *
     * @param tag
     * @param text
     */
    public static void LogError(String tag, String text) {

        Log.e(tag, text);
    }


    /**
     * 跟踪错误堆栈
     *
     * @param text
     */
    public static void LogStackTrace(String text) {

        CommonTools.LogStackTrace(CommonTools.TAG, text);
    }


    /**
     * 跟踪错误堆栈
     *
     * @param tag
     * @param text
     */
    public static void LogStackTrace(String tag, String text) {

        // This exception is never thrown. It only captures the current call stack, so that Log.e
        // prints where LogStackTrace was called from.
        Throwable exception = new RuntimeException();
        exception.fillInStackTrace();

        CommonTools.LogStackTrace(tag, text, exception);
    }

    /**
     * 跟踪错误堆栈
     *
     * @param tag
     * @param text
     * @param tr
     */
    public static void LogStackTrace(String tag, String text, Throwable tr) {

        Log.e(tag, text, tr);
    }

    /**
     * 判断网络连接是否有效
     *
     * @return
     */
    public static boolean isNetworkConnected() {

        // Returns false before init or when there is no active network; otherwise returns the
        // active network's isAvailable flag.
        if (CommonTools.mContext != null) {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) CommonTools.mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {

                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * 得到应用程序的名称
     *
     * @return
     */
    public static String getAppName() {
        String none = "Can not get AppName";

        if (CommonTools.mContext == null) {

            return none;
        }

        try {

            PackageManager mPackageManager = CommonTools.mContext.getPackageManager();
            String appName = String.valueOf(mPackageManager.getApplicationLabel(CommonTools.mContext.getApplicationInfo()));

            // The placeholder is returned in three cases: no Context, an empty label, or an
            // exception from the package lookup.
            return TextUtils.isEmpty(appName) ? none : appName;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return none;
    }

    /**
     * 得到应用程序的版本名称
     *
     * @return
     */
    public static String getVersionName() {
        String appVersionName = "";
        // Any failure, including a null Context before init, is caught and yields the empty
        // string.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageinfo = null;

            packageinfo = pm.getPackageInfo(mContext.getPackageName(), 0);


            appVersionName = packageinfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;

    }


    /**
     * 得到应用程序的版本号
     *
     * @return
     */
    public static long getVersionCode() {


        long appVersionCode = 0;
        PackageManager pm = null;
        try {
            pm = mContext.getPackageManager();

            PackageInfo packageinfo = null;

            packageinfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            // versionCode is an int widened to long; on any failure the method returns 0.
            appVersionCode = packageinfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionCode;

    }


    /**
     *   生成游戏用户ID
     *
     * */
    public static String generateUserId(){
        String userId = "";
        // The "moren" file also holds the username. This call runs outside the try, so init must
        // already have run.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("moren", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userid","");
        try{
            // A new id is created only when the stored id is missing or empty, so after the first
            // successful commit every call returns the same value.
            if (TextUtils.isEmpty(userId)){
                 userId = System.currentTimeMillis()+"";
                 // The id is the millisecond clock with its first two digits dropped and a random
                 // 0–998 appended without padding. A 13-digit clock value leaves 11 digits and the
                 // suffix adds 1 to 3 more, so ids are 12 to 14 digits long.
                 userId = userId.substring(2,userId.length());
                 userId +=new Random().nextInt(999);


                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("userid",userId);
                // commit writes synchronously, so the id is on disk before the method returns.
                edit.commit();
            }
        }catch (Exception e){
            // This fallback is not saved, so the next call can return a different id.
            userId = System.currentTimeMillis()+"";
        }

        return userId;
    }


    /**
     *  保存用户名
     *
     * */

    public static void saveUsername(String username){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("moren", Context.MODE_PRIVATE);

        // Write failures are swallowed, so callers get no sign that the username was not stored.
        try{
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("username",username);
            edit.commit();
        }catch (Exception e){

        }
    }


    /**
     *  获取用户名
     *
     * */

    public static String getUsername(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("moren", Context.MODE_PRIVATE);
        // Returns an empty string when no username was ever saved.
        return sharedPreferences.getString("username","");
    }

    /**
     * 获取 资源id
     * @param name   例如 morenProgressText
     * @param resType   例如 layout  ,id
     * @return
     */
    public static int getResourceID(String name, String resType) {
        try {
            String packName = mContext.getPackageName();
            // getIdentifier returns 0 when no resource with this name and type exists in the app
            // package. An exception also yields 0, so callers must treat 0 as not found.
            return mContext.getResources().getIdentifier(name, resType, packName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     *   请求应用尚未获得的权限
     *
     * */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestAppPermission(String[] permissons){
        List<String> mPermissionList = new ArrayList<>();
        for (int i=0;i<permissons.length;i++){
            String  permisson = permissons[i];
            // Only permissions not yet granted to the current MorenSDK activity are collected, so
            // if every permission is already granted, nothing is requested.
            if (MorenSDK.getInstance().getCurActivity().checkSelfPermission(permisson) != PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(permisson);
            }
        }

        String[] mRequestPermissions = new String[mPermissionList.size()];
        mPermissionList.toArray(mRequestPermissions);

        if (mRequestPermissions.length>0){
            // The result reaches the activity's onRequestPermissionsResult with request code 1024.
            // TargetApi only silences lint, so callers must run on API 23 or higher, where these
            // Activity methods exist.
            MorenSDK.getInstance().getCurActivity().requestPermissions(mRequestPermissions,1024);
        }
    }


    /**
     *   判断当前应用是否竖屏
     *
     * */
    public static boolean isScreenOriatationPortrait(Context context) {
        // Square and landscape configurations both return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    public static void hideBottomUIMenu(final Activity activity) {
        try{
            // The try covers only scheduling the Runnable; exceptions thrown inside run are not
            // caught here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // API 12 to 18 hide the navigation and status bars. API 19 and up also add
                    // IMMERSIVE_STICKY, so bars revealed by a swipe hide again on their own. API
                    // 11 and below change nothing.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                        View v = activity.getWindow().getDecorView();
                        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //for new api versions.
                        View decorView = activity.getWindow().getDecorView();
                        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        decorView.setSystemUiVisibility(uiOptions);
                    }
                }
            });
        }catch (Exception e){
            CommonTools.LogError("hideBottomUIMenu error");
        }
    }

}
