/*
 * Action codes sent to the Unity callback listener; BaseGameLogic sends 101 from reward() and 102
 * from rewardFailed().
 */
package com.velrorio.j.sdk.unity.callback;

/**
 *
 * Java回调给Unity的Code
 *
 * */
public class JavaToUnityCallbackActionCode {
    public static int RANK_RETRY_BTN_ACTION_CODE = 100;
    public static int RANK_DOUBLE_COIN_SUCCEED_BTN_ACTION_CODE = 101;
    public static int RANK_DOUBLE_COIN_FAILED_BTN_ACTION_CODE = 102;
}
