package com.bb.bang.model;

public class HeadLine extends Item {

    private int isOfficial;
    private RecentInfo msgInfo;
    private long timestamp;
    private User user;

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public RecentInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(RecentInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
