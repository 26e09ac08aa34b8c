/*
 * Serializable description of a start screen item: a name, a link, a picture and an int duration,
 * each with plain accessors.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 启动页广告: playingTime 为展示秒数
 */
public class StartPageEntity implements Serializable {
    private String screenName;
    /**
     * Link and picture addresses are kept separate and unvalidated.
     */
    private String hrefUrl;
    private String picUrl;
    /**
     * Unset duration reads as 0; no minimum is enforced here.
     */
    private int playingTime;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPlayingTime() {
        return playingTime;
    }

    public void setPlayingTime(int playingTime) {
        this.playingTime = playingTime;
    }
}
