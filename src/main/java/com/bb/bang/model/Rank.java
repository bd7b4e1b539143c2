/*
 * Ranked user row as a list Item: id, name, photo, company, industry, position, a posCert code and
 * a like count, all getter-only.
 */
package com.bb.bang.model;

public class Rank extends Item {

    private String id;
    private String userName;
    private String photo;
    private String company;
    private String industry;
    private String position;
    /**
     * An int code rather than a boolean, so compare it against specific values.
     */
    private int posCert;
    private int likeNum;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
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

    public int getPosCert() {
        return posCert;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
