/*
 * Stand-in for the OpenIM SDK's conversation: its kind, who it is with, and the messages it keeps.
 */
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {

    private final YWConversationType type;
    private final YWConversationBody body;
    private final List<YWMessage> messages = new ArrayList<>();
    private final YWMessageLoader loader = new YWMessageLoader(messages);

    public YWConversation(YWConversationType type, YWConversationBody body) {
        this.type = type;
        this.body = body;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public YWMessageLoader getMessageLoader() {
        return loader;
    }
}
