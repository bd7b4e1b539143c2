/*
 * Stand-in for the JMessage SDK's client. With no IM server, a login with an account and a
 * password is accepted and remembered (getMyInfo), conversations are kept in memory (one per user
 * or group, made when first asked for), and event receivers are held; the SDK's notifications are
 * not shown, so no event is ever sent to them. A sent message stays in its conversation.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {

    private static UserInfo myInfo;
    private static final Map<String, Conversation> CONVERSATIONS = new HashMap<>();
    private static final List<Object> RECEIVERS = new ArrayList<>();

    public static synchronized UserInfo getMyInfo() {
        return myInfo;
    }

    public static void login(final String userName, final String password, final BasicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                    callback.gotResult(1, "invalid user name or password");
                    return;
                }
                synchronized (JMessageClient.class) {
                    myInfo = new UserInfo(userName);
                }
                callback.gotResult(0, "Success");
            }
        });
    }

    /** A message made by a conversation goes into it; there is no server to deliver it further. */
    public static void sendMessage(Message message) {
        message.send();
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        return conversation("single\n" + userName + "\n" + appKey, userName);
    }

    public static synchronized Conversation getGroupConversation(long groupId) {
        return conversation("group\n" + groupId, String.valueOf(groupId));
    }

    private static Conversation conversation(String key, String title) {
        Conversation conversation = CONVERSATIONS.get(key);
        if (conversation == null) {
            conversation = new Conversation(title);
            CONVERSATIONS.put(key, conversation);
        }
        return conversation;
    }
}
