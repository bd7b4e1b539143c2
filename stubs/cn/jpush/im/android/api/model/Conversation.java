/*
 * Stand-in for the JMessage SDK's conversation: its title (the user or group it is with), the
 * app key of that user, its unread count and messages (kept in memory, as there is no IM server;
 * a text message made here is added when it is sent, one from the other side when it arrives).
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String title;
    private final String appKey;
    private int unreadCount;
    final List<Message> messages = new ArrayList<>();

    public Conversation(String title, String appKey) {
        this.title = title;
        this.appKey = appKey;
    }

    public String getTitle() {
        return title;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<Message> getAllMessage() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public Message createSendTextMessage(String text) {
        Message message = new Message(ConversationType.single, title, appKey);
        message.setContent(new TextContent(text));
        message.conversation = this;
        return message;
    }

    /** A message from the other side arrives: it is kept and counted unread. */
    public void receive(Message message) {
        synchronized (messages) {
            messages.add(message);
            unreadCount++;
        }
    }

    public void resetUnreadCount() {
        unreadCount = 0;
    }
}
