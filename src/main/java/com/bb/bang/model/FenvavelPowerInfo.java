/*
 * Carries four string settings on top of the inherited FenvavelResult state, read from the JSON
 * keys power_cron, power_start, power_end and power_repeat. Gson binds each key to its field
 * through @SerializedName, so a Java field can be renamed without touching the JSON, but changing
 * an annotation value changes which key is read.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenvavelPowerInfo extends FenvavelResult implements Serializable {

    @SerializedName("power_cron")
    private String powerCron;// cron类型
    @SerializedName("power_start")
    private String powerStart; // 起始时间
    @SerializedName("power_end")
    private String powerEnd; // 结束时间
    @SerializedName("power_repeat")
    private String powerRepeat; // 重复周期

    public String getPowerCron() {
        return powerCron;
    }

    public void setPowerCron(String powerCron) {
        this.powerCron = powerCron;
    }

    public String getPowerStart() {
        return powerStart;
    }

    public void setPowerStart(String powerStart) {
        this.powerStart = powerStart;
    }

    public String getPowerEnd() {
        return powerEnd;
    }

    public void setPowerEnd(String powerEnd) {
        this.powerEnd = powerEnd;
    }

    public String getPowerRepeat() {
        return powerRepeat;
    }

    public void setPowerRepeat(String powerRepeat) {
        this.powerRepeat = powerRepeat;
    }

    @Override
    public String toString() {
        // Prints only the four fields declared here; anything inherited from FenvavelResult is
        // left out of the text.
        return "FenvavelPowerInfo{" + "powerCron='" + powerCron + '\'' + ", powerStart='" + powerStart + '\'' + ", powerEnd='" + powerEnd + '\'' + ", powerRepeat='" + powerRepeat + '\'' + '}';
    }
}
