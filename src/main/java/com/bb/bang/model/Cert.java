/*
 * Certification record extending Item and filled from JSON by Gson. It holds a record id, the
 * requesting user's id, original and copy materials, a remark, two times, a state and two names.
 * createTime is read from the "createDate" key and curState from "status"; the other fields use
 * their own names. Accessors only store and return values.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subclasses such as AddressCert add their own fields and keep these mappings.
 */
public class Cert extends Item {

    /**
     * 认证记录id
     */
    private String id;
    /**
     * 认证发起的用户id
     */
    private int userId;
    /**
     * 认证资料原件
     */
    private String orignal;
    /**
     * 认证资料复印件
     */
    private String modified;
    /**
     * 认证提交申请的备注
     */
    private String remark;
    /**
     * 认证的审核时间
     */
    private String certTime;

    /**
     * 认证提交申请的时间
     */
    @SerializedName("createDate")
    private String createTime;
    /**
     * 当前状态
     */
    @SerializedName("status")
    private int curState;
    /**
     * 用户昵称
     */
    private String userName;
    /**
     * 认证用户姓名
     */
    private String certUserName;


    /**
     * id is a String here, while userId is an int that reads as 0 when missing from the JSON.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * certTime and createTime are kept as raw strings; no date parsing happens in this class.
     */
    public String getCertTime() {
        return certTime;
    }

    public void setCertTime(String certTime) {
        this.certTime = certTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Filled from the JSON "status" key; 0 when the key is absent. This class does not define what
     * the values mean.
     */
    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertUserName() {
        return certUserName;
    }

    public void setCertUserName(String certUserName) {
        this.certUserName = certUserName;
    }

    @Override
    public String toString() {
        // id is printed without quotes even though it is a String, and fields inherited from Item
        // are not included.
        return "Cert{" +
                "id=" + id +
                ", userId=" + userId +
                ", orignal='" + orignal + '\'' +
                ", modified='" + modified + '\'' +
                ", remark='" + remark + '\'' +
                ", certTime='" + certTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", curState=" + curState +
                ", userName='" + userName + '\'' +
                ", certUserName='" + certUserName + '\'' +
                '}';
    }
}
