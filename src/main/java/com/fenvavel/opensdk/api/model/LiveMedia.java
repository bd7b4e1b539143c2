/*
 * Mutable holder for a stream's play URL and type code, which LivePlayResponse.parseJson fills
 * from the url and type fields.
 */
package com.fenvavel.opensdk.api.model;

/**
 * 直播播放地址
 */
public class LiveMedia {

    private String playUrl;
    private int type;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
