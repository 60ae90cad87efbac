// Stand-in for the backend client library, whose native code does not load on a JVM and whose
// server cannot be had here: a small working replacement that reads its tables from JSON files.
// See the README.
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.listener.QueryListener;

public class Bmob {

    static final String TAG = "BmobStandIn";

    public static void initialize(Context context, String applicationId) {
        Log.i(TAG, "initialize applicationId = " + applicationId + ", tables in " + BmobQuery.dataFolder());
    }

    /** Answers this machine's clock, in seconds. */
    public static void getServerTime(final QueryListener<Long> listener) {
        BmobQuery.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.done(System.currentTimeMillis() / 1000, null);
            }
        });
    }
}
