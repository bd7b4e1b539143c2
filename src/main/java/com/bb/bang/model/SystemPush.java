/*
 * Pairs a PushRecord list with an unread counter, the same shape as LikePush; the counter is a
 * separate int, so it is 0 when unset and need not match pushList.size().
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class SystemPush implements Serializable {

    private int unReadCount; // 未读系统消息数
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
        return "SystemPush{" + "unReadCount=" + unReadCount + ", pushList=" + pushList + '}';
    }
}
