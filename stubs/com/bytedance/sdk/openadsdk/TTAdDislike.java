// Stand-in for the ad service client (not rebuilt here): plain behaviour that lets the SDK's
// ad controller run. See the README.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
