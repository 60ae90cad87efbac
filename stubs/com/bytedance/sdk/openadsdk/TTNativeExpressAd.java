// Stand-in for the ad service client (not rebuilt here): plain behaviour that lets the SDK's
// ad controller run. See the README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** An express (template) ad. render() answers onRenderSuccess with a placeholder view. */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context mContext;
    private final AdSlot mAdSlot;
    private final String mLabel;
    private final int mColor;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot adSlot, String label, int color) {
        mContext = context;
        mAdSlot = adSlot;
        mLabel = label;
        mColor = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        TTAdNative.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mView = TTAdNative.placeholder(mContext, mLabel, mColor);
                if (mListener != null) {
                    mListener.onRenderSuccess(mView, mAdSlot.getExpressWidth(), mAdSlot.getExpressHeight());
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (mListener != null) {
            // The stub only reports the show and puts no dialog on the activity, unlike the real
            // client, which displays the interstitial itself.
            mListener.onAdShow(mView, getInteractionType());
        }
    }

    public int getInteractionType() {
        // Fixed value in this stub, whereas the real client reports the type of the ad it served.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        mListener = null;
        mView = null;
    }
}
