/*
 * Pairs an unread count with a list of PushRecord entries. The count is stored on its own, and
 * nothing here keeps it equal to the list size or to the number of unread records.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class CommentPush  implements Serializable {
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

    @Override
    public String toString() {
        return "SystemPush{" +
                "unReadCount=" + unReadCount +
                ", pushList=" + pushList +
                '}';
    }
}
