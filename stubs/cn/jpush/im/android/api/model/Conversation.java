/*
 * Stand-in for the JMessage SDK's conversation: its title and unread count.
 */
package cn.jpush.im.android.api.model;

public class Conversation {

    private final String title;
    private int unreadCount;

    public Conversation(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void resetUnreadCount() {
        unreadCount = 0;
    }
}
