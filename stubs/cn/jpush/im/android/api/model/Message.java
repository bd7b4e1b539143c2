/*
 * Stand-in for the JMessage SDK's message: where it was sent (a user or a group) and from which
 * app key.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

public class Message {

    private final ConversationType targetType;
    private final String targetId;
    private final String fromAppKey;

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
}
