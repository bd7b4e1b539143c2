/*
 * Push payload: sender uid, uname and avatar, its text, an int tag and a group of optional ids for
 * a message, circle, area, live or clive target, plus a public fenvavelId field. Any id not
 * present stays null, so callers test each one before using it.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class PushRecordContent implements Serializable {

    public String fenvavelId;

    private String uid;
    private String uname;
    private String avatar;
    private String text;
    private String mid;
    private String cId;
    private String circleId;
    private String areaId;
    private String liveId;
    private String cliveId;
    private int tag;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Keeps the field's lowercase c, so bean introspection reports the property as cId.
     */
    public String getcId() {
        return cId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getCliveId() {
        return cliveId;
    }

    public int getTag() {
        return tag;
    }
}
