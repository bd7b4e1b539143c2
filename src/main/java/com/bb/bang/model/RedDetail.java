package com.bb.bang.model;

import java.util.List;

public class RedDetail extends Item {

    private String name;
    private String photo;
    private int redNum;
    private double total;
    private String urlPrefix;
    private List<RedRecord> recordList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<RedRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RedRecord> recordList) {
        this.recordList = recordList;
    }
}
