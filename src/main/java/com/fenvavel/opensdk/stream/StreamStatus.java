package com.fenvavel.opensdk.stream;

import com.fenvavel.opensdk.api.model.LiveMedia;

/**
 * 直播状态, 携带直播项与播放地址
 */
public enum StreamStatus {
    STREAM_OK;

    private StreamItem streamItem;
    private LiveMedia liveMedia;

    public StreamStatus setStreamItem(StreamItem item) {
        this.streamItem = item;
        return this;
    }

    public StreamStatus setLiveMedia(LiveMedia liveMedia) {
        this.liveMedia = liveMedia;
        return this;
    }
}
