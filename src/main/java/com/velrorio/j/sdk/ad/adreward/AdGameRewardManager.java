package com.velrorio.j.sdk.ad.adreward;

import com.velrorio.j.sdk.gamelogic.BaseGameLogic;
import com.velrorio.j.sdk.gamelogic.GameLogic;

/**
 * Holds the game's reward receiver, which the ad controller tells how a video ended.
 */
public class AdGameRewardManager {

    private static AdGameRewardManager instance = null;

    private BaseGameLogic mGameReward;

    public static AdGameRewardManager getInstance() {
        if (null == instance) {
            instance = new AdGameRewardManager();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    public void init() {
        //接入游戏只修改GameLogic
        mGameReward = new GameLogic();
    }

    public BaseGameLogic getGameReward() {
        return mGameReward;
    }
}
