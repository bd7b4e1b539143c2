/*
 * Carries the camera's plat values (plat, move, type, rotate, and the rotation and tracking
 * status) as strings, on top of what FenvavelResult holds. SerializedName maps each plat_ key onto
 * a camelCase field, and plat itself matches by name. Values are stored exactly as received.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//获取摄像机预置点
public class FenvavelPlatInfo extends FenvavelResult  implements Serializable {
    /**
     * Read by its own name; every other field here comes from a plat_ prefixed key.
     */
    private String plat;
    @SerializedName("plat_move")
    private String platMove;
    @SerializedName("plat_type")
    private String platType;
    @SerializedName("plat_rotate")
    private String platRotate;
    /**
     * Status values stay as the device sent them; there is no enum or check limiting them here.
     */
    @SerializedName("plat_rotate_status")
    private String platRotateStatus;//旋转状态
    @SerializedName("plat_track_status")
    private String platTrackStatus;//跟踪状态

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getPlatMove() {
        return platMove;
    }

    public void setPlatMove(String platMove) {
        this.platMove = platMove;
    }

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getPlatRotate() {
        return platRotate;
    }

    public void setPlatRotate(String platRotate) {
        this.platRotate = platRotate;
    }

    public String getPlatRotateStatus() {
        return platRotateStatus;
    }

    public void setPlatRotateStatus(String platRotateStatus) {
        this.platRotateStatus = platRotateStatus;
    }

    public String getPlatTrackStatus() {
        return platTrackStatus;
    }

    public void setPlatTrackStatus(String platTrackStatus) {
        this.platTrackStatus = platTrackStatus;
    }

    /**
     * Omits fields inherited from FenvavelResult because super.toString() is not called.
     */
    @Override
    public String toString() {
        return "FenvavelPlatInfo{" +
                "plat='" + plat + '\'' +
                ", platMove='" + platMove + '\'' +
                ", platType='" + platType + '\'' +
                ", platRotate='" + platRotate + '\'' +
                ", platRotateStatus='" + platRotateStatus + '\'' +
                ", platTrackStatus='" + platTrackStatus + '\'' +
                '}';
    }
}
