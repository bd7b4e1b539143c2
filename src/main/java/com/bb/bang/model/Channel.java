/*
 * Models one live-stream room as Gson reads it from server JSON: ids, camera details, author,
 * circle links, location, counters, push and pull stream addresses, and the viewer's follow and
 * like flags. Fields marked with SerializedName read the listed key. Those with an alternate also
 * accept a second key, so responses that name a value differently fill the same field, while Gson
 * writes only the primary name back out. Unannotated fields match JSON keys by their own names
 * under Gson's default naming. Every getter returns its field as stored and every setter
 * overwrites it, with no checks or derived values.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//直播间
public class Channel extends Item {
    /**
     * Filled from either "id" or "lid". If one object carries both keys, Gson keeps whichever
     * comes later. On output it writes "id". For example {"lid":"7"} yields id "7".
     */
    @SerializedName(value = "id",alternate = "lid")
    private String id;
    private String liveId;//直播id
    /**
     * Read from the "_id" key, independently of id and liveId, so all three can hold different
     * values in the same object.
     */
    @SerializedName("_id")
    private String attendId;//后台获取id
    /**
     * Read from the "sn" key rather than "cameraId".
     */
    @SerializedName("sn")
    private String cameraId;
    /**
     * Filled from the numeric "camera" key and stays 0 when that key is absent.
     */
    @SerializedName("camera")
    private int cameraType;//物理摄像机类型

    /**
     * Nested camera details, left null when the response has no "info" object, so callers must
     * check before use.
     */
    private CameraInfo info;

    private int userId;//作者
    /**
     * String user id kept beside the int userId; nothing here ties the two together.
     */
    private String uid;
    /**
     * Filled from "name" or "uname", and written back as "name".
     */
    @SerializedName(value="name",alternate = "uname")
    private String userName;
    /**
     * Nested author object, null when absent. It is separate from userId, uid and userName, which
     * are not copied into it.
     */
    private User user;

    private String title;//标题
    private String intro;//介绍
    /**
     * Read from the "custom" JSON array, with each element becoming a CustomUrl; it is null, not
     * empty, when the key is missing.
     */
    @SerializedName("custom")
    private List<CustomUrl> customUrls;

    private String circleId;//社区id
    private int oldCircleId;//老社区id
    /**
     * Strings kept beside the single circleId; nothing here keeps the list and circleId
     * consistent.
     */
    private List<String> circles;//社区集合

    private String circleName;//社区名称
    /**
     * Filled from "address" or "addr".
     */
    @SerializedName(value = "address",alternate = "addr")
    private String address;//定位地址
    /**
     * Read from "likeCount"; 0 when absent.
     */
    @SerializedName("likeCount")
    private int likeNum;//点赞
    private String createTime;//创建时间
    /**
     * Read from "liveStatus". The initializer makes 1 the value when that key is missing, because
     * Gson builds Channel through its implicit no-argument constructor. An explicit JSON null also
     * leaves 1, since a primitive field cannot take null.
     */
    @SerializedName("liveStatus")
    private int curState = 1;
    /**
     * Read from "password".
     */
    @SerializedName("password")
    private String pwd;//房间密码
    /**
     * Int flag kept separate from pwd; no code here derives it from whether pwd is set.
     */
    private int pwdSate;

    private String rtmp;//直播推流地址
    private String hls;//直播拉流地址

    private String thumbnail;//直播封面大图
    private int viewNum;//观看人次
    /**
     * The int flags hasCollect and hasLike come from their own keys. hasLike and the boolean
     * isLike are separate fields that nothing here keeps in step.
     */
    private int hasCollect;
    //是否点赞
    private int hasLike;
    /**
     * Gson matches the "isFollow" key by field name. The accessors are isFollow() and setFollow(),
     * in JavaBean boolean style.
     */
    private boolean isFollow;//是否关注
    private boolean isLike;//是否点赞
    private int limit;//收费类型
    private int online;//在线人数
    private int hot;//人气值
    /**
     * A long, so ids beyond the int range still fit; 0 when absent.
     */
    private long imTribeId;//IM群Id
    private String expirationTime;//过期时间
    private int isFree;//录制是否免费
    private int disReview;//是否 禁止留言参与评论
    private int categoryId;//直播类型id
    private double longitude; //经度
    private double latitude; //纬度
    private int isAuth; //是否认证
    /**
     * Stored as received; it is not computed from longitude and latitude in this class.
     */
    private double dis; //实时距离
    private int oldId;//旧id
    /**
     * preview and status are plain ints with no initializer, so they read 0 when the JSON omits
     * them.
     */
    private int preview;
    private int status;

    private int sort;//排序



    public String getAttendId() {
        return attendId;
    }

    public void setAttendId(String attendId) {
        this.attendId = attendId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public CameraInfo getInfo() {
        return info;
    }

    public void setInfo(CameraInfo info) {
        this.info = info;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<CustomUrl> getCustomUrls() {
        return customUrls;
    }

    public void setCustomUrls(List<CustomUrl> customUrls) {
        this.customUrls = customUrls;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getOldCircleId() {
        return oldCircleId;
    }

    public void setOldCircleId(int oldCircleId) {
        this.oldCircleId = oldCircleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }

    public int getPwdSate() {
        return pwdSate;
    }

    public void setPwdSate(int pwdSate) {
        this.pwdSate = pwdSate;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getDisReview() {
        return disReview;
    }

    public void setDisReview(int disReview) {
        this.disReview = disReview;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getCircles() {
        return circles;
    }

    public void setCircles(List<String> circles) {
        this.circles = circles;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Assigns the field isFollow; the parameter is named follow, so no this. prefix is needed.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public long getImTribeId() {
        return imTribeId;
    }

    public void setImTribeId(long imTribeId) {
        this.imTribeId = imTribeId;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Builds one line listing every field declared in this class. String values are wrapped in
     * single quotes, and info, user and customUrls print through their own toString. A null String
     * shows as 'null', so a null title and likeNum 3 give "..., title='null', ..., likeNum=3,
     * ...". Fields inherited from Item are not included.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id='" + id + '\'' +
                ", liveId='" + liveId + '\'' +
                ", attendId='" + attendId + '\'' +
                ", cameraId='" + cameraId + '\'' +
                ", cameraType=" + cameraType +
                ", info=" + info +
                ", userId=" + userId +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", user=" + user +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", customUrls=" + customUrls +
                ", circleId='" + circleId + '\'' +
                ", oldCircleId=" + oldCircleId +
                ", circles=" + circles +
                ", circleName='" + circleName + '\'' +
                ", address='" + address + '\'' +
                ", likeNum=" + likeNum +
                ", createTime='" + createTime + '\'' +
                ", curState=" + curState +
                ", pwd='" + pwd + '\'' +
                ", pwdSate=" + pwdSate +
                ", rtmp='" + rtmp + '\'' +
                ", hls='" + hls + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", viewNum=" + viewNum +
                ", hasCollect=" + hasCollect +
                ", hasLike=" + hasLike +
                ", isFollow=" + isFollow +
                ", isLike=" + isLike +
                ", limit=" + limit +
                ", online=" + online +
                ", hot=" + hot +
                ", imTribeId=" + imTribeId +
                ", expirationTime='" + expirationTime + '\'' +
                ", isFree=" + isFree +
                ", disReview=" + disReview +
                ", categoryId=" + categoryId +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", isAuth=" + isAuth +
                ", dis=" + dis +
                ", oldId=" + oldId +
                ", preview=" + preview +
                ", status=" + status +
                ", sort=" + sort +
                '}';
    }
}
