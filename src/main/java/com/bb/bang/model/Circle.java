/*
 * Keeps one circle's profile as a list Item, so it inherits itemType, headerType and clid:
 * identity (string id, int oldId, pid), display text and images, location, classification codes,
 * role and join state, admission settings, audit state and counters. Only some fields have
 * setters. Others, such as dis, memberNum, chiefName and msg, have getters only, so code outside
 * this class cannot assign them. Two public fields, cliveid and avatarFile, sit outside that
 * accessor scheme.
 */
package com.bb.bang.model;

import java.io.File;

public class Circle extends Item {

    /**
     * Public field with no accessor, read and assigned directly.
     */
    public String cliveid;
    /**
     * Marked transient, so Java serialization leaves this File out, and Gson by default skips
     * transient fields too. After any round trip it is null and must be set again.
     */
    public transient File avatarFile;

    private String id;
    /**
     * Int id kept beside the string id; nothing here keeps the two in step.
     */
    private int oldId;
    private String pid;
    private String name;
    private String alias;
    private String photo;
    private String bgImg;
    private String intro;
    private String address;
    private String city;
    private String areaId;
    /**
     * Plain doubles with no range check. An unset value reads as 0.0, which looks the same as a
     * real coordinate of zero.
     */
    private double latitude;
    private double longitude;
    /**
     * Getter-only, so the distance comes with the data and is never computed here.
     */
    private double dis;
    private int circleType;
    private int categoryId;
    /**
     * tag has only a getter while tagName has a setter, so renaming locally leaves the int tag
     * unchanged.
     */
    private int tag;
    private String tagName;
    private String circleCode;
    /**
     * role, joinStatus, permission, verMode and auditStatus are settable int codes whose meanings
     * are not defined here; an absent value reads as 0.
     */
    private int role;
    private int joinStatus;
    private int permission;
    private int verMode;
    private String question;
    private int auditStatus;
    private int curState;
    private String agentAuth;
    private String chiefName;
    private int childNum;
    /**
     * childNum, memberNum, viewNum and lCount are getter-only, while msgNum also has a setter, so
     * msgNum alone can be reset locally, for example to 0.
     */
    private int memberNum;
    private int viewNum;
    private int msgNum;
    private int lCount;
    /**
     * liveFree is a double and livePayState an int code, both getter-only.
     */
    private double liveFree;
    private int livePayState;
    private String msg;
    private String source;
    private String urlPrefix;

    public String getId() {
        return id;
    }

    public int getOldId() {
        return oldId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getVerMode() {
        return verMode;
    }

    public void setVerMode(int verMode) {
        this.verMode = verMode;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getCurState() {
        return curState;
    }

    public String getAgentAuth() {
        return agentAuth;
    }

    public void setAgentAuth(String agentAuth) {
        this.agentAuth = agentAuth;
    }

    public String getChiefName() {
        return chiefName;
    }

    public int getChildNum() {
        return childNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Named getlCount with a lowercase l, so bean introspection reports the property as lCount
     * rather than LCount.
     */
    public int getlCount() {
        return lCount;
    }

    public double getLiveFree() {
        return liveFree;
    }

    public int getLivePayState() {
        return livePayState;
    }

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
