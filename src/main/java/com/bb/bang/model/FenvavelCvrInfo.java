/*
 * Carries a camera's recording settings as strings on top of FenvavelResult: an on/off value, a
 * cron schedule, a start time, a duration and a repeat type. The cvr_ keys map onto camelCase
 * fields through SerializedName, and cvr matches by its own name.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//摄像机返回信息
public class FenvavelCvrInfo extends FenvavelResult implements Serializable {
    private String cvr; // 是否开启录制
    /**
     * Kept as raw text; this class neither parses nor validates the cron expression.
     */
    @SerializedName("cvr_cron")
    private String cvrCron; // 通过cron表达式实现.
    @SerializedName("cvr_start")
    private String cvrStart; // 第一次启动时间.
    @SerializedName("cvr_end")
    private String cvrEnd; // 录制持续的时间长.
    @SerializedName("cvr_repeat")
    private String cvrRepeat; // 录制类型.

    public String getCvr() {
        return cvr;
    }

    public void setCvr(String cvr) {
        this.cvr = cvr;
    }

    public String getCvrCron() {
        return cvrCron;
    }

    public void setCvrCron(String cvrCron) {
        this.cvrCron = cvrCron;
    }

    public String getCvrStart() {
        return cvrStart;
    }

    public void setCvrStart(String cvrStart) {
        this.cvrStart = cvrStart;
    }

    public String getCvrEnd() {
        return cvrEnd;
    }

    public void setCvrEnd(String cvrEnd) {
        this.cvrEnd = cvrEnd;
    }

    public String getCvrRepeat() {
        return cvrRepeat;
    }

    public void setCvrRepeat(String cvrRepeat) {
        this.cvrRepeat = cvrRepeat;
    }

    /**
     * Lists only the fields declared here, not those inherited from FenvavelResult.
     */
    @Override
    public String toString() {
        return "FenvavelCvrInfo{" +
                "cvr='" + cvr + '\'' +
                ", cvrCron='" + cvrCron + '\'' +
                ", cvrStart='" + cvrStart + '\'' +
                ", cvrEnd='" + cvrEnd + '\'' +
                ", cvrRepeat='" + cvrRepeat + '\'' +
                '}';
    }
}
