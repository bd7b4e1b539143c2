/*
 * Live stream comment as a list Item: its id, the live id, a type code, the sender User, a
 * LiveCommentInfo payload and a howLong string. Every field is settable, so a comment can be put
 * together in the client.
 */
package com.bb.bang.model;

public class LiveComment extends Item {

    private String id;
    private String liveId;
    private int type;
    private User fromUser;
    /**
     * Its value is an untyped Object, so callers check the runtime class, likely by type, before
     * casting.
     */
    private LiveCommentInfo info;
    private String howLong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public User getFromUser() {
        return fromUser;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public LiveCommentInfo getInfo() {
        return info;
    }

    public void setInfo(LiveCommentInfo info) {
        this.info = info;
    }

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }
}
