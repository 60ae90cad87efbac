package com.velrorio.j.sdk.ad;

/**
 * The reward that a video is watched for. item_id is handed back to the game with the result.
 */
public class AdTypeInfo {
    public String item_id;
    public int rewardType;
}
