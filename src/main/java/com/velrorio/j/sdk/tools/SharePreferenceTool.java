/*
 * Reads and writes long and boolean values in one app-private preferences file, which each call
 * looks up again by name. A read of a missing key returns the caller's default.
 */
package com.velrorio.j.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved settings, in one private SharedPreferences file.
 */
public class SharePreferenceTool {

    private static final String FILE_NAME = "moren_sdk_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // commit writes synchronously on the calling thread before returning. Its boolean result
        // is dropped.
        getPreferences(context).edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
