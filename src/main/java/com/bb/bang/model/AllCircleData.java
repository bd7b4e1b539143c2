/*
 * Serializable holder for lists of Circle, grouped by the fields creat, manager, member,
 * nearCircleVo and nearCircleOffice, plus a URL prefix string. Getters and setters store and
 * return the references unchanged, with no copying, so changing a returned list changes this
 * object. A list missing from the source stays null, because nothing here replaces it with an
 * empty list.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class AllCircleData implements Serializable {
    private String urlPrefix;
    private List<Circle> creat;
    private List<Circle> manager;
    private List<Circle> member;
    private List<Circle> nearCircleVo;
    private List<Circle> nearCircleOffice;

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<Circle> getCreat() {
        return creat;
    }

    public void setCreat(List<Circle> creat) {
        this.creat = creat;
    }

    public List<Circle> getManager() {
        return manager;
    }

    public void setManager(List<Circle> manager) {
        this.manager = manager;
    }

    public List<Circle> getMember() {
        return member;
    }

    public void setMember(List<Circle> member) {
        this.member = member;
    }

    public List<Circle> getNearCircleVo() {
        return nearCircleVo;
    }

    public void setNearCircleVo(List<Circle> nearCircleVo) {
        this.nearCircleVo = nearCircleVo;
    }

    public List<Circle> getNearCircleOffice() {
        return nearCircleOffice;
    }

    public void setNearCircleOffice(List<Circle> nearCircleOffice) {
        this.nearCircleOffice = nearCircleOffice;
    }

    /**
     * Every list is printed through its own toString, so large lists give long output.
     */
    @Override
    public String toString() {
        return "AllCircleData{" +
                "urlPrefix='" + urlPrefix + '\'' +
                ", creat=" + creat +
                ", manager=" + manager +
                ", member=" + member +
                ", nearCircleVo=" + nearCircleVo +
                ", nearCircleOffice=" + nearCircleOffice +
                '}';
    }
}
