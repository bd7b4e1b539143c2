/*
 * Stand-in for the OpenIM SDK's message body: the text it carries.
 */
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private final String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
