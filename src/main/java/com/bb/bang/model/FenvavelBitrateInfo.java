/*
 * Carries a camera's live and playback stream settings as strings, on top of what FenvavelResult
 * holds. Gson maps the device's lowercase or snake_case keys, such as "bitlevel" and
 * "storage_bitrate", onto camelCase fields through SerializedName. bitrate and audio match by
 * their own names. Values are kept exactly as received; nothing here parses, converts or
 * range-checks them.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//直播分辨率
public class FenvavelBitrateInfo extends FenvavelResult  implements Serializable {

    private String bitrate;// 码率
    @SerializedName("bitlevel")
    private String bitLevel;// 码率等级
    @SerializedName("framerate")
    private String frameRate;// 帧率
    /**
     * The storage_ fields mirror the live bitrate, bitlevel and framerate fields for playback,
     * each read from its prefixed key.
     */
    @SerializedName("storage_bitrate")
    private String storageBitrate;//回看码率
    @SerializedName("storage_bitlevel")
    private String storageBitLevel;//回看码率等级
    @SerializedName("storage_framerate")
    private String storageFrameRate;//回看帧率
    private String audio;//音频设置

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getBitLevel() {
        return bitLevel;
    }

    public void setBitLevel(String bitLevel) {
        this.bitLevel = bitLevel;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public String getStorageBitrate() {
        return storageBitrate;
    }

    public void setStorageBitrate(String storageBitrate) {
        this.storageBitrate = storageBitrate;
    }

    public String getStorageBitLevel() {
        return storageBitLevel;
    }

    public void setStorageBitLevel(String storageBitLevel) {
        this.storageBitLevel = storageBitLevel;
    }

    public String getStorageFrameRate() {
        return storageFrameRate;
    }

    public void setStorageFrameRate(String storageFrameRate) {
        this.storageFrameRate = storageFrameRate;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * Prints only the fields declared here. Anything inherited from FenvavelResult is left out
     * because super.toString() is not called.
     */
    @Override
    public String toString() {
        return "FenvavelBitrateInfo{" +
                "bitrate='" + bitrate + '\'' +
                ", bitLevel='" + bitLevel + '\'' +
                ", frameRate='" + frameRate + '\'' +
                ", storageBitrate='" + storageBitrate + '\'' +
                ", storageBitLevel='" + storageBitLevel + '\'' +
                ", storageFrameRate='" + storageFrameRate + '\'' +
                ", audio='" + audio + '\'' +
                '}';
    }
}
