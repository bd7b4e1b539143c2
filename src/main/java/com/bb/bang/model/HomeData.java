/*
 * Sorts a user's circles into three lists (owned, managed and joined) plus a urlPrefix string, as
 * Gson reads them. Each getter returns the list as stored, which is null if its key was missing.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The keys "creat", "manager" and "member" fill ownerList, managerList and memberList. Nothing
 * here removes duplicates, so the same Circle can appear in more than one list.
 */
public class HomeData  implements Serializable {
    private String urlPrefix;
    //拥有的
    @SerializedName(value = "creat")
    private List<Circle> ownerList;
    //管理的
    @SerializedName(value = "manager")
    private List<Circle> managerList;
    //参与的
    @SerializedName(value ="member")
    private List<Circle> memberList;

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<Circle> getOwnerList() {
        return ownerList;
    }

    public void setOwnerList(List<Circle> ownerList) {
        this.ownerList = ownerList;
    }

    public List<Circle> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<Circle> managerList) {
        this.managerList = managerList;
    }

    public List<Circle> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Circle> memberList) {
        this.memberList = memberList;
    }

    @Override
    public String toString() {
        return "HomeData{" +
                "urlPrefix='" + urlPrefix + '\'' +
                ", ownerList=" + ownerList +
                ", managerList=" + managerList +
                ", memberList=" + memberList +
                '}';
    }
}
