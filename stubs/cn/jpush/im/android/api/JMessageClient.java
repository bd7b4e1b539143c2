/*
 * Stand-in for the JMessage SDK's client. With no IM server, a login with an account and a
 * password is accepted and remembered (getMyInfo) until logout; conversations are kept in memory
 * for each logged-in account (one per user or group, made when first asked for). A text sent to a
 * user stays in the sender's conversation and is delivered into the receiver's conversation with
 * the sender; when the receiver next logs in, the SDK's notification of it is shown, and its tap
 * (a broadcast back to this client) is sent to the event receivers as a NotificationClickEvent.
 */
package cn.jpush.im.android.api;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class JMessageClient {

    private static final String ACTION_CLICK = "cn.jpush.im.android.NOTIFICATION_CLICK";
    private static final int NOTIFICATION_ID = 0x4a4d;

    private static Context appContext;
    private static UserInfo myInfo;
    private static final Map<String, Conversation> CONVERSATIONS = new HashMap<>();
    /** The event receivers registered since this process's init. */
    private static EventBus receivers = new EventBus();
    /** For each user name, the last message delivered while that user was logged out. */
    private static final Map<String, Message> OFFLINE = new HashMap<>();
    /** The message of the notification shown last. */
    private static Message notified;

    /** Keeps the application's context and listens for taps on the SDK's notifications. */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        receivers = new EventBus();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Message message;
                EventBus bus;
                synchronized (JMessageClient.class) {
                    message = notified;
                    bus = receivers;
                }
                if (message != null) {
                    bus.post(new NotificationClickEvent(message));
                }
            }
        }, new IntentFilter(ACTION_CLICK));
    }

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
                Message offline;
                synchronized (JMessageClient.class) {
                    myInfo = new UserInfo(userName);
                    offline = OFFLINE.remove(userName);
                }
                callback.gotResult(0, "Success");
                if (offline != null) {
                    showNotification(offline);
                }
            }
        });
    }

    public static synchronized void logout() {
        myInfo = null;
    }

    /**
     * The message goes into its conversation; a text to a user also into that user's
     * conversation with the sender.
     */
    public static void sendMessage(Message message) {
        message.send();
        Conversation conversation = message.getConversation();
        if (message.getTargetType() != ConversationType.single || conversation == null) {
            return;
        }
        synchronized (JMessageClient.class) {
            String me = myInfo == null ? "" : myInfo.getUserName();
            String appKey = conversation.getAppKey();
            Message received = new Message(ConversationType.single, me, appKey);
            received.setContent(message.getContent());
            conversation(message.getTargetID(), "single\n" + me + "\n" + appKey, me, appKey).receive(received);
            OFFLINE.put(message.getTargetID(), received);
        }
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!receivers.isRegistered(receiver)) {
            receivers.register(receiver);
        }
    }

    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        return conversation(myName(), "single\n" + userName + "\n" + appKey, userName, appKey);
    }

    public static synchronized Conversation getGroupConversation(long groupId) {
        return conversation(myName(), "group\n" + groupId, String.valueOf(groupId), null);
    }

    private static String myName() {
        return myInfo == null ? "" : myInfo.getUserName();
    }

    /** The owner's conversation under this key, made when first asked for. */
    private static Conversation conversation(String owner, String key, String title, String appKey) {
        Conversation conversation = CONVERSATIONS.get(owner + "\n" + key);
        if (conversation == null) {
            conversation = new Conversation(title, appKey);
            CONVERSATIONS.put(owner + "\n" + key, conversation);
        }
        return conversation;
    }

    /** The SDK's notification of a received message; its tap comes back as ACTION_CLICK. */
    private static void showNotification(Message message) {
        if (appContext == null) {
            return;
        }
        synchronized (JMessageClient.class) {
            notified = message;
        }
        Intent click = new Intent(ACTION_CLICK).setPackage(appContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, click, PendingIntent.FLAG_UPDATE_CURRENT);
        String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setContentTitle(message.getTargetID())
                .setContentText(text)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
