package com.velrorio.j.sdk.gamelogic;

/**
 *
 * 接入游戏只用对这个类修改逻辑
 * 这个类已经继承了基类逻辑
 *
 * */

public class GameLogic extends BaseGameLogic {
}
