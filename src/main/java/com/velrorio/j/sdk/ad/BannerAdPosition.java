package com.velrorio.j.sdk.ad;

/**
 * Banner positions. The flags are distinct bits that callers OR together. The two presets use
 * bits of their own and are matched by equality.
 */
public class BannerAdPosition {
    public static final int ALIGN_PARENT_BOTTOM = 1;
    public static final int ALIGN_PARENT_TOP = 1 << 1;
    public static final int ALIGN_PARENT_RIGHT = 1 << 2;
    public static final int ALIGN_PARENT_LEFT = 1 << 3;
    public static final int CENTER_HORIZONTAL = 1 << 4;

    public static final int BANNER_POSITION_TOP_CENTER = 1 << 5;
    public static final int BANNER_POSITION_BOTTOM_CENTER = 1 << 6;
}
