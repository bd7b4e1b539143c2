/*
 * Holds one record of text fields (certCause, orignal, modified, remark, userName, certUserName),
 * two times kept as text, an int id and an int curState. Each getter returns its field as stored
 * and each setter replaces it.
 */
package com.bb.bang.model;

import java.io.Serializable;

/**
 * Marked Serializable; the fields declared here are all String or int, so they serialize without
 * needing other types.
 */
public class CircleAuthen extends Item implements Serializable {

    private int id;
    private String certCause;
    private String orignal;
    private String modified;
    private String remark;
    /**
     * certTime and createTime are raw strings; this class neither parses nor checks their format.
     */
    private String certTime;
    private String createTime;
    /**
     * No initializer, so curState is 0 until set.
     */
    private int curState;
    private String userName;
    private String certUserName;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCertCause() {
        return certCause;
    }

    public void setCertCause(String certCause) {
        this.certCause = certCause;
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
}
