/*
 * Stand-in for the OpenIM SDK's chat message: its author and its text.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String authorUserId;
    private final String authorUserName;
    private final YWMessageBody body;

    public YWMessage(String authorUserId, String authorUserName, String content) {
        this.authorUserId = authorUserId;
        this.authorUserName = authorUserName;
        this.body = new YWMessageBody(content);
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    /** The account id of the author; the stand-in keeps one id per account. */
    public String getAuthorId() {
        return authorUserId;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getContent() {
        return body.getContent();
    }

    public YWMessageBody getMessageBody() {
        return body;
    }
}
