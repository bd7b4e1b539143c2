/*
 * Mutable row model with a label tv, an optional second text s, a checked flag, a frequency and a
 * time. The five constructors each set a different subset of these. Fields a constructor does not
 * set stay null, false or 0. No constructor sets frequency.
 */
package com.bb.bang.model;

public class CameraSettingModel {
    public String tv;
    public String s;
    public boolean isCheck;
    public String frequency;
    public long time;

    public CameraSettingModel(String tv, boolean isCheck) {
        this.tv = tv;
        this.isCheck = isCheck;
    }
    public CameraSettingModel(String tv,long time,boolean isCheck) {
        this.tv = tv;
        this.isCheck = isCheck;
        this.time=time;
    }


    public CameraSettingModel(String tv, long time) {
        this.tv = tv;
        this.time = time;
    }

    public CameraSettingModel(String tv, String s, boolean isCheck) {
        this.tv = tv;
        this.s = s;
        this.isCheck = isCheck;
    }

    public CameraSettingModel(String tv) {
        this.tv = tv;
    }
}
