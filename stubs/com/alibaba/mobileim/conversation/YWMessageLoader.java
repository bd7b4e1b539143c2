/*
 * Stand-in for the OpenIM SDK's message loader of one conversation.
 */
package com.alibaba.mobileim.conversation;

import java.util.List;

public class YWMessageLoader {

    private final List<YWMessage> messages;

    YWMessageLoader(List<YWMessage> messages) {
        this.messages = messages;
    }

    public void deleteAllMessage() {
        synchronized (messages) {
            messages.clear();
        }
    }
}
