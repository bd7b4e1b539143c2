/*
 * One feed post as a list Item. It carries author identity and job fields, the owning circle, a
 * type code with text, a list of RecentContent media entries, mentioned users, location, timing,
 * and like, comment and follow state. like, lCount, likeUsers and both follow flags are settable,
 * while comms, commsCount, timestamp and howLong are getter-only. A public mChannels list sits
 * outside that scheme.
 */
package com.bb.bang.model;

import java.util.List;

public class RecentInfo extends Item {

    /**
     * Public list with no accessor, read and assigned directly; null until something assigns it.
     */
    public List<Channel> mChannels;

    private String id;
    private String uid;
    private String realname;
    private String avatar;
    private String company;
    private String industry;
    private String position;
    private int posAuth;
    private String circleId;
    private String circleName;
    private int type;
    private String text;
    /**
     * getContent returns this list itself, so changes made through it alter the post.
     */
    private List<RecentContent> content;
    /**
     * ListUserBean keeps ids and names in two separate lists.
     */
    private ListUserBean call;
    private String addr;
    /**
     * Default 0.0 when unset, the same as a real zero coordinate; dis is getter-only and is never
     * computed from these.
     */
    private double latitude;
    private double longitude;
    private double dis;
    /**
     * timestamp and howLong are separate fields; nothing here derives the string from the long.
     */
    private long timestamp;
    private String howLong;
    private String imgUrl;
    private String urlPrefix;
    private int sort;
    /**
     * setLike, setlCount and setLikeUsers are independent, so toggling like leaves lCount alone.
     * Turning like from false to true with lCount 4 also needs setlCount(5).
     */
    private int lCount;
    private boolean like;
    private List<User> likeUsers;
    private List<RecentComment> comms;
    /**
     * Separate from comms.size(); nothing here keeps the two equal.
     */
    private int commsCount;
    private boolean followMsg;
    private boolean followUser;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPosition() {
        return position;
    }

    public int getPosAuth() {
        return posAuth;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<RecentContent> getContent() {
        return content;
    }

    public ListUserBean getCall() {
        return call;
    }

    public void setCall(ListUserBean call) {
        this.call = call;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDis() {
        return dis;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getHowLong() {
        return howLong;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * A lowercase l follows get, so bean introspection names the property lCount.
     */
    public int getlCount() {
        return lCount;
    }

    public void setlCount(int lCount) {
        this.lCount = lCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<User> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<User> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public List<RecentComment> getComms() {
        return comms;
    }

    public int getCommsCount() {
        return commsCount;
    }

    public boolean isFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(boolean followMsg) {
        this.followMsg = followMsg;
    }

    public boolean isFollowUser() {
        return followUser;
    }

    public void setFollowUser(boolean followUser) {
        this.followUser = followUser;
    }
}
