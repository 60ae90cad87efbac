package com.velrorio.j.sdk.unity.callback;

/**
 * Implemented by the game (Unity) and assigned to BaseGameLogic.mCallbackListener.
 */
public interface JavaToUnityCallbackListener {
    void onCallback(int actionCode, String msg);
}
