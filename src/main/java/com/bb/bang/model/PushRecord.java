/*
 * Push history entry as a list Item: type, set and kind codes, a PushRecordContent payload, a
 * creation date, a relative-time string and a read flag.
 */
package com.bb.bang.model;

public class PushRecord extends Item {

    private String id;
    private int type;
    private int set;
    private int kind;
    private PushRecordContent content;
    private String createDate;
    private String howLong;
    /**
     * Only read has a setter, so marking an entry read changes this object alone; nothing here
     * reports the change elsewhere.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSet() {
        return set;
    }

    public int getKind() {
        return kind;
    }

    public PushRecordContent getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHowLong() {
        return howLong;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
