/*
 * Holds one record of remote game configuration as a BmobObject subclass: a game id and channel
 * name, on/off flags for video, splash, interstitial, banner and channel-only ads, a version code,
 * a request interval and free-form extra text. The type only stores these values and exposes them
 * through plain getters and setters. toString joins them into one comma-separated line for
 * logging.
 */
package com.velrorio.j.sdk.bmob.bean;

import cn.bmob.v3.BmobObject;

public class YeGoGame extends BmobObject{

    private String gameId;
    /**
     * Like the other flags, this is a primitive boolean, so a value that is never set reads as
     * false, not null.
     */
    private boolean moOpen;
    private boolean adOn; //视频广告开关
    private String channel;
    private boolean splashAdOn;
    private boolean onlyChannelAdOn;
    /**
     * Held as a single String rather than a list; nothing here parses its format.
     */
    private String channelAdInCitys;
    private String extra;
    private boolean interstitalAdOn;
    /**
     * Number is used rather than int, so this field and requestIntervelTime stay null when the
     * record has no value. Callers must check for null before calling intValue() or longValue().
     */
    private Number lastVersionCode;
    private boolean bannerAdOn;
    private Number requestIntervelTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isMoOpen() {
        return moOpen;
    }

    public void setMoOpen(boolean moOpen) {
        this.moOpen = moOpen;
    }

    public boolean isSplashAdOn() {
        return splashAdOn;
    }

    public void setSplashAdOn(boolean splashAdOn) {
        this.splashAdOn = splashAdOn;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isAdOn() {
        return adOn;
    }

    public void setAdOn(boolean adOn) {
        this.adOn = adOn;
    }

    public String getChannelAdInCitys() {
        return channelAdInCitys;
    }

    public void setChannelAdInCitys(String channelAdInCitys) {
        this.channelAdInCitys = channelAdInCitys;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isOnlyChannelAdOn() {
        return onlyChannelAdOn;
    }

    public void setOnlyChannelAdOn(boolean onlyChannelAdOn) {
        this.onlyChannelAdOn = onlyChannelAdOn;
    }

    public boolean isInterstitalAdOn() {
        return interstitalAdOn;
    }

    public void setInterstitalAdOn(boolean interstitalAdOn) {
        this.interstitalAdOn = interstitalAdOn;
    }

    public Number getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(Number lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    public boolean isBannerAdOn() {
        return bannerAdOn;
    }

    public void setBannerAdOn(boolean bannerAdOn) {
        this.bannerAdOn = bannerAdOn;
    }

    public Number getRequestIntervelTime() {
        return requestIntervelTime;
    }

    public void setRequestIntervelTime(Number requestIntervelTime) {
        this.requestIntervelTime = requestIntervelTime;
    }


    @Override
    public String toString() {

        // adOn is printed under the label videoAdOn, which matches its field comment. gameId and
        // moOpen are left out of the string.
        return "videoAdOn = "+ adOn
                + ",interstitalAdOn = " + interstitalAdOn
                + ",bannerAdOn = " + bannerAdOn
                + ",splashAdOn = "+splashAdOn+",lastVersionCode = "+lastVersionCode
                + ",channel = " + channel
                +",onlyChannelAdOn = "+onlyChannelAdOn
                +",channelAdInCitys = " +channelAdInCitys
                +",extra = "+extra
                + ",requestIntervelTime = " + requestIntervelTime;
    }
}
