/*
 * Serializable holder of an unread count and a list of PushRecord entries.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class AlarmPush implements Serializable {
    private int unReadCount;
    private List<PushRecord> pushList;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<PushRecord> getPushList() {
        return pushList;
    }

    public void setPushList(List<PushRecord> pushList) {
        this.pushList = pushList;
    }

    /**
     * The label printed is "SystemPush", not this class's name, so log lines for this type show
     * that label.
     */
    @Override
    public String toString() {
        return "SystemPush{" +
                "unReadCount=" + unReadCount +
                ", pushList=" + pushList +
                '}';
    }
}
