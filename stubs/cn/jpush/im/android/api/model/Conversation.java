/*
 * Stand-in for the JMessage SDK's conversation: its title, unread count and messages (kept in
 * memory, as there is no IM server; a text message made here is added when it is sent).
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String title;
    private int unreadCount;
    final List<Message> messages = new ArrayList<>();

    public Conversation(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Message> getAllMessage() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public Message createSendTextMessage(String text) {
        Message message = new Message(ConversationType.single, title, null);
        message.setContent(new TextContent(text));
        message.conversation = this;
        return message;
    }

    public void resetUnreadCount() {
        unreadCount = 0;
    }
}
