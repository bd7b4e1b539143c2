/*
 * Gathers four push groups into one Item, each of its own type, plus a urlPrefix. SystemPush and
 * LikePush each pair an unread count with a PushRecord list, and nothing here sums the groups. A
 * caller wanting one total must add the counts itself, for example 3 system plus 2 like gives 5
 * before the comment and alarm groups are added.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class PushAllData extends Item implements Serializable {

    /**
     * The prefix is stored once here for all four groups rather than in each group.
     */
    private String urlPrefix;
    private SystemPush systemPush; // 系统push
    private LikePush likePush; // 收到的赞
    private CommentPush commentPush; // 收到的评论
    private AlarmPush alarmPush; // 报警push

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public SystemPush getSystemPush() {
        return systemPush;
    }

    public void setSystemPush(SystemPush systemPush) {
        this.systemPush = systemPush;
    }

    public LikePush getLikePush() {
        return likePush;
    }

    public void setLikePush(LikePush likePush) {
        this.likePush = likePush;
    }

    public CommentPush getCommentPush() {
        return commentPush;
    }

    public void setCommentPush(CommentPush commentPush) {
        this.commentPush = commentPush;
    }

    public AlarmPush getAlarmPush() {
        return alarmPush;
    }

    public void setAlarmPush(AlarmPush alarmPush) {
        this.alarmPush = alarmPush;
    }

    @Override
    public String toString() {
        return "PushAllData{" + "urlPrefix='" + urlPrefix + '\'' + ", systemPush=" + systemPush + ", likePush=" + likePush + ", commentPush=" + commentPush + ", alarmPush=" + alarmPush + '}';
    }
}
