/*
 * Holds a status reply as fourteen string fields on top of FenvavelResult, with getters, setters
 * and a toString that prints them all. Under Gson's default naming, most fields are filled from
 * the JSON key equal to the field name. The six camel-case fields carry @SerializedName because
 * their keys are all lower case, for example localplay maps to localPlay.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenvavelStatus extends FenvavelResult implements Serializable {

    /**
     * Every value is kept as the raw String from the reply; nothing here parses, validates or
     * defaults it, and a key absent from the JSON leaves its field null.
     */
    private String power;
    private String light;
    private String invert;
    private String audio;
    private String nc;
    private String encrypt;
    @SerializedName("localplay")
    private String localPlay;
    private String scene;
    @SerializedName("nightmode")
    private String nightMode;
    @SerializedName("exposemode")
    private String exposeMode;
    @SerializedName("bitlevel")
    private String bitLevel;
    /**
     * bitrate has no annotation while bitLevel does, so this key is read exactly as bitrate; the
     * two differ in how their JSON names are spelled.
     */
    private String bitrate;
    @SerializedName("maxspeed")
    private String maxSpeed;
    @SerializedName("minspeed")
    private String minSpeed;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getInvert() {
        return invert;
    }

    public void setInvert(String invert) {
        this.invert = invert;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getLocalPlay() {
        return localPlay;
    }

    public void setLocalPlay(String localPlay) {
        this.localPlay = localPlay;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getNightMode() {
        return nightMode;
    }

    public void setNightMode(String nightMode) {
        this.nightMode = nightMode;
    }

    public String getExposeMode() {
        return exposeMode;
    }

    public void setExposeMode(String exposeMode) {
        this.exposeMode = exposeMode;
    }

    public String getBitLevel() {
        return bitLevel;
    }

    public void setBitLevel(String bitLevel) {
        this.bitLevel = bitLevel;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order but none from FenvavelResult; a new field
        // must be added here too or it will not appear in the output.
        return "FenvavelStatus{" + "power='" + power + '\'' + ", light='" + light + '\'' + ", invert='" + invert + '\'' + ", audio='" + audio + '\'' + ", nc='" + nc + '\'' + ", encrypt='" + encrypt + '\'' + ", localPlay='" + localPlay + '\'' + ", scene='" + scene + '\'' + ", nightMode='" + nightMode + '\'' + ", exposeMode='" + exposeMode + '\'' + ", bitLevel='" + bitLevel + '\'' + ", bitrate='" + bitrate + '\'' + ", maxSpeed='" + maxSpeed + '\'' + ", minSpeed='" + minSpeed + '\'' + '}';
    }
}
