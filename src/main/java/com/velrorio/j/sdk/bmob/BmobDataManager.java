/*
 * Wraps the Bmob backend in a lazily created singleton. init registers the static bmob_key, and
 * after that the manager can fetch the server time or the YeGoGame row whose gameId equals
 * MorenSDK.gameid. Results arrive asynchronously through the two listener interfaces. Data request
 * outcomes are also sent to Umeng through AnalysisManager, as event 10002 on success and as event
 * 10003 with a "code" attribute on failure.
 */
package com.velrorio.j.sdk.bmob;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.analysis.youmeng.AnalysisManager;
import com.velrorio.j.sdk.bmob.bean.YeGoGame;
import com.velrorio.j.sdk.tools.CommonTools;

import java.util.HashMap;
import java.util.List;

public class BmobDataManager {

    public static  String bmob_key = "";

    private Context mContext;
    private static BmobDataManager instance = null;
    public static BmobDataManager getInstance(){
        if(null == instance){
            instance = new BmobDataManager();
        }
        return instance;
    }
    public static void destroyInstance(){
        instance = null;
    }

    public void init(Context contex) {
        mContext = contex;
        // An empty key is only logged, and Bmob.initialize still runs with it.
        if(TextUtils.isEmpty(bmob_key)){
            CommonTools.LogError("Bmobkey为空,请检查配置");
        }
        Bmob.initialize(mContext, bmob_key);
    }


    public interface RequesTimeListener {
        void onDataFailed();
        void onDataSucceed(long time);
    }

    /**
     * The listener must be non-null. It receives the server time on success, or onDataFailed with
     * no detail for any error.
     */
    public void getBmobServerTime(final RequesTimeListener listener){
        Bmob.getServerTime(new QueryListener<Long>() {
            @Override
            public void done(Long time, BmobException e) {
                if (e == null) {
                    CommonTools.LogError("getBmobServerTime time  = " + time);
                    listener.onDataSucceed(time);
                } else {
                    listener.onDataFailed();
                }
            }
        });
    }


    public interface RequestDataListener {
        void onDataFailed();
        void onDataSucceed(BmobObject object);
    }

    /**
     * Only the first matching row is used. A success callback also records event 10002, and a
     * failure records 10003.
     */
    public void requestData(final RequestDataListener listener) {
        try {
            BmobQuery<YeGoGame> bmobQuery = new BmobQuery<>();
            bmobQuery.addWhereEqualTo("gameId", MorenSDK.gameid);
            bmobQuery.findObjects(new FindListener<YeGoGame>() {
                @Override
                public void done(List<YeGoGame> yegogameList, BmobException e) {
                    if (e == null) {
                        if (yegogameList != null && yegogameList.size() > 0) {
                            //默认只取查询到的第一个game
                            YeGoGame yegogame = yegogameList.get(0);
                            // If the first list element is null, neither callback fires and no
                            // event is recorded.
                            if (yegogame != null) {
                                //调用监听的实现类，做后续操作
                                listener.onDataSucceed(yegogame);
                                //数据请求成功
                                AnalysisManager.getInstance().onEvent("10002");
                            }
                        } else {
                            // A null or empty result counts as a failure, and the "code" attribute
                            // carries a fixed message instead of an error code.
                            listener.onDataFailed();
                            // 自定义属性
                            HashMap<String, String>  map = new HashMap<String, String>();
                            map.put("code","bmob表上查询不到对应数据");
                            AnalysisManager.getInstance().onEvent("10003",map);
                        }
                    } else {
                        CommonTools.LogError("requestData onError  = " + e.toString());
                        listener.onDataFailed();
                        // 自定义属性
                        HashMap<String, String>  map = new HashMap<String, String>();
                        // The Bmob error code is stored as a string, so code 101 becomes "101".
                        map.put("code",""+e.getErrorCode());
                        AnalysisManager.getInstance().onEvent("10003",map);
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while building or sending the query. In
            // that case the listener gets no callback at all.
            CommonTools.LogStackTrace("--Moren--","requestData",e);
        }
    }
}
