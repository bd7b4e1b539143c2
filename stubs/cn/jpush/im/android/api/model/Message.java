/*
 * Stand-in for the JMessage SDK's message: where it was sent (a user or a group), from which
 * app key, and its content.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

import cn.jpush.im.android.api.enums.ConversationType;

public class Message {

    private final ConversationType targetType;
    private final String targetId;
    private final String fromAppKey;
    private MessageContent content;
    /** The conversation a message made there is sent into. */
    Conversation conversation;

    public Message(ConversationType targetType, String targetId, String fromAppKey) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.fromAppKey = fromAppKey;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public String getTargetID() {
        return targetId;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /** The conversation it was made in; null for a received one. */
    public Conversation getConversation() {
        return conversation;
    }

    /** Used by JMessageClient.sendMessage. */
    public void send() {
        if (conversation != null) {
            synchronized (conversation.messages) {
                conversation.messages.add(this);
            }
        }
    }
}
