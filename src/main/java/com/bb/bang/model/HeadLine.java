/*
 * Headline list Item: an int isOfficial flag, the RecentInfo post, a long timestamp and the
 * posting User.
 */
package com.bb.bang.model;

public class HeadLine extends Item {

    /**
     * An int rather than a boolean, so callers compare it against specific values.
     */
    private int isOfficial;
    private RecentInfo msgInfo;
    private long timestamp;
    private User user;

    public int getIsOfficial() {
        return isOfficial;
    }

    public RecentInfo getMsgInfo() {
        return msgInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public User getUser() {
        return user;
    }
}
