/*
 * Immutable, serializable snapshot of a camera's cloud metadata, built by CamMetaResponse and
 * polled by CheckDevOnLineRunnable.
 */
package com.fenvavel.opensdk.api.model;

import java.io.Serializable;

/**
 * 摄像机直播信息(meta)
 */
public class CamLive implements Serializable {

    private final String deviceId;
    private final String thumbnail;
    /** 0 离线, 其他为在线 */
    private final int status;

    public CamLive(String deviceId, String thumbnail, int status) {
        this.deviceId = deviceId;
        this.thumbnail = thumbnail;
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isOnline() {
        // Any nonzero status counts as online, including negative values.
        return status != 0;
    }
}
