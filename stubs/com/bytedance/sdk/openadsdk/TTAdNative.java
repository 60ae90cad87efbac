// Stand-in for the ad service client (not rebuilt here): plain behaviour that lets the SDK's
// ad controller run. See the README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads. Each load answers on the main looper, as a network answer would arrive: onError when
 * the slot's code id is empty or the device has no active network, else an ad.
 */
public class TTAdNative {

    public static final int ERROR_CODE_NO_CODE_ID = 40004;
    public static final int ERROR_CODE_NO_NETWORK = -2;

    /** The error callback that every load listener has. */
    public interface LoadErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends LoadErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends LoadErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends LoadErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends LoadErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                // Load and cached are reported back to back in one main-looper task in this stub,
                // unlike the real client, where the cached callback follows only once the video
                // has downloaded.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "Interstitial ad", Color.rgb(46, 125, 50));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "Banner ad", Color.rgb(230, 81, 0));
    }

    /** The timeout is not needed: the stand-in answers at once. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(placeholder(mContext, "Splash ad", Color.rgb(21, 101, 192))));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                // As with the reward video, cached comes straight after load here rather than
                // after a download.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener, final String label, final int color) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                // The stub always answers with one ad, whatever count the slot asked for, whereas
                // the real client can return several.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, adSlot, label, color)));
            }
        });
    }

    private void answer(final AdSlot adSlot, final LoadErrorListener listener, final Runnable onLoad) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE_NO_CODE_ID, "code id is empty");
                } else if (!isNetworkConnected()) {
                    listener.onError(ERROR_CODE_NO_NETWORK, "no active network");
                } else {
                    onLoad.run();
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A plain placeholder for an ad's view: one solid block with a word on it. */
    static View placeholder(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
