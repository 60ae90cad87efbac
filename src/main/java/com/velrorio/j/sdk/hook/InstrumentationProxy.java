/*
 * Stands in for the framework Instrumentation. Creation and newActivity pass straight to the
 * wrapped instance. Resume passes through and then records the activity, so
 * MorenSDK.getCurActivity returns whichever activity resumed last. Any other Instrumentation
 * method runs this object's own inherited code rather than mBase's.
 */
package com.velrorio.j.sdk.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import com.velrorio.j.sdk.MorenSDK;

/**
 * Wraps the framework's Instrumentation (see MorenSDK.hookActivityInApplication) and keeps
 * MorenSDK's current Activity up to date as activities resume.
 */
public class InstrumentationProxy extends Instrumentation {

    private final Instrumentation mBase;

    public InstrumentationProxy(Instrumentation base) {
        mBase = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return mBase.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        mBase.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        mBase.callActivityOnResume(activity);
        // Recorded after the base call, so the activity's own onResume has already run.
        MorenSDK.getInstance().setCurActivity(activity);
    }
}
