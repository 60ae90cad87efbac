/*
 * Converts pixels to density-independent pixels.
 */
package com.velrorio.j.sdk.tools;

import android.content.Context;

public class DisplayUtil {

    //px 转 dp, 四舍五入
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 75 px at density 2.0 gives 37.5, which rounds to 38.
        return Math.round(pxValue / scale);
    }
}
