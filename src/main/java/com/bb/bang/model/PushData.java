/*
 * Extends Item with a group summary and its PushRecord list. The summary fields are stored next to
 * the list, not derived from it, so whoever fills this must keep unReadCount, recentlyTime and
 * recentlyContent in step with pushRecordList.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class PushData extends Item implements Serializable {

    private String pushDataName; // 消息分组名称
    private int unReadCount; // 未读消息数
    /**
     * The time is a String, so sorting groups by it compares text, not instants; that only orders
     * correctly if every value uses the same fixed-width format.
     */
    private String recentlyTime; // 最新一条消息时间
    private String recentlyContent; // 最新一条消息内容
    private List<PushRecord> pushRecordList;

    public List<PushRecord> getPushRecordList() {
        return pushRecordList;
    }

    public void setPushRecordList(List<PushRecord> pushRecordList) {
        this.pushRecordList = pushRecordList;
    }

    public String getPushDataName() {
        return pushDataName;
    }

    public void setPushDataName(String pushDataName) {
        this.pushDataName = pushDataName;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getRecentlyTime() {
        return recentlyTime;
    }

    public void setRecentlyTime(String recentlyTime) {
        this.recentlyTime = recentlyTime;
    }

    public String getRecentlyContent() {
        return recentlyContent;
    }

    public void setRecentlyContent(String recentlyContent) {
        this.recentlyContent = recentlyContent;
    }

    @Override
    public String toString() {
        return "PushData{" + "pushDataName='" + pushDataName + '\'' + ", unReadCount=" + unReadCount + ", recentlyTime='" + recentlyTime + '\'' + ", recentlyContent='" + recentlyContent + '\'' + ", pushRecordList=" + pushRecordList + '}';
    }
}
