/*
 * Holds the detail of one red: the owner's name and photo, a count, a total amount, a URL prefix
 * string and the list of RedRecord entries.
 */
package com.bb.bang.model;

import java.util.List;

public class RedDetail extends Item {

    private String name;
    private String photo;
    private int redNum;
    private double total;
    private String urlPrefix;
    /**
     * getRecordList returns this same list object, not a copy.
     */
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

    public double getTotal() {
        return total;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public List<RedRecord> getRecordList() {
        return recordList;
    }
}
