/*
 * Serializable camera record that Gson fills from JSON, with identity, stream, status and display
 * fields. Accessors store and return values unchanged. Gson reads locationPub from "addr", cancel
 * from "cancle" and platMove from "plat_move"; every other field uses its own name.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraInfo implements Serializable {

    //摄像头id
    private String fenvavelId;
    /*
    设备sn
  */
    private String sn;
    /*
    摄像头状态，目前用作直播状态
   */
    private String status;
    /**
     * rtmp and hls are plain strings; nothing here checks their format.
     */
    private String rtmp;
    private String hls;
    /*
        摄像头标题
     */
    private String title;
    /*
        浏览人次
     */
    private int viewNum;
    /*
        在线离线
     */
    private int online;
    /*
        摄像头类型
     */
    private int cameraType;
    /**
     * thumbnail is a plain string, null when the JSON does not include it.
     */
    private String thumbnail;
    /*
        摄像头上传坐标，经度，维度
     */
    @SerializedName("addr")
    private String locationPub;

    /*
        是否取消直播
     */
    @SerializedName("cancle")
    private boolean cancel;

    /**
     * plat and platMove are ints, so they read as 0 when absent from the JSON.
     */
    private int plat;
    /**
     * The JSON key keeps its underscore, so renaming the Java field does not change the mapping.
     */
    @SerializedName("plat_move")
    private int platMove;

    public String getFenvavelId() {
        return fenvavelId;
    }

    public void setFenvavelId(String fenvavelId) {
        this.fenvavelId = fenvavelId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    /**
     * viewNum, online and cameraType are primitive ints and read as 0 when the JSON omits them.
     */
    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocationPub() {
        return locationPub;
    }

    public void setLocationPub(String locationPub) {
        this.locationPub = locationPub;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getter with the is prefix; Gson reads and writes the field directly, not through
     * this accessor.
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public int getPlatMove() {
        return platMove;
    }

    public void setPlatMove(int platMove) {
        this.platMove = platMove;
    }

    /**
     * String fields are wrapped in single quotes and numbers and the boolean are not, so a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        return "CameraInfo{" +
                "fenvavelId='" + fenvavelId + '\'' +
                ", sn='" + sn + '\'' +
                ", status='" + status + '\'' +
                ", rtmp='" + rtmp + '\'' +
                ", hls='" + hls + '\'' +
                ", title='" + title + '\'' +
                ", viewNum=" + viewNum +
                ", online=" + online +
                ", cameraType=" + cameraType +
                ", thumbnail='" + thumbnail + '\'' +
                ", locationPub='" + locationPub + '\'' +
                ", cancel=" + cancel +
                ", plat=" + plat +
                ", platMove=" + platMove +
                '}';
    }
}
