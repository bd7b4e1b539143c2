/*
 * Comment on a post as a list Item: its id, the post's mid, a type code, text, and from and to
 * users. Every field has a setter, so a comment can be built in the client.
 */
package com.bb.bang.model;

public class RecentComment extends Item {

    private String id;
    private String mid;
    private int type;
    private String text;
    private User from;
    /**
     * Nothing here requires it, so it stays null when unset.
     */
    private User to;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public User getFrom() {
        return from;
    }

    public void setFrom(User from) {
        this.from = from;
    }

    public User getTo() {
        return to;
    }

    public void setTo(User to) {
        this.to = to;
    }
}
