/*
 * Opens the chat screen when the user taps a JMessage notification. The constructor registers the
 * instance with JMessageClient, and each NotificationClickEvent becomes an Intent for ChatActivity
 * naming the single chat or group, sent after that conversation's unread count is reset.
 */
package com.bb.bang.fragment;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bb.bang.jm.ChatActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 点击通知栏跳转的处理类
 */
public class ChatNotificationHandler {

    private Context context;

    public ChatNotificationHandler(Context context) {
        this.context = context;
        // Registering in the constructor means click events can arrive as soon as the object
        // exists.
        JMessageClient.registerEventReceiver(this);
    }

    @Subscribe
    public void onEvent(NotificationClickEvent event) {
        if (event != null) {
            Message message = event.getMessage();
            if (message != null) {
                String targetId = message.getTargetID();
                String appKey = message.getFromAppKey();
                ConversationType conversationType = message.getTargetType();
                Intent notificationIntent = new Intent(context, ChatActivity.class);
                Conversation conv;
                // Any type other than single is treated as a group, whose target id must parse as
                // a long; a non-numeric id throws NumberFormatException.
                if (conversationType == ConversationType.single) {
                    conv = JMessageClient.getSingleConversation(targetId, appKey);
                    notificationIntent.putExtra("targetId", targetId);
                    notificationIntent.putExtra("targetAppKey", appKey);
                } else {
                    conv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                    notificationIntent.putExtra("groupId", Long.parseLong(targetId));
                }
                notificationIntent.putExtra("conv_title", conv.getTitle());
                conv.resetUnreadCount();
                notificationIntent.putExtra("fromGroup", false);
                // NEW_TASK is needed when context is not an Activity; CLEAR_TOP brings back a
                // ChatActivity already in the task by closing the screens above it.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(notificationIntent);
            }

        }

    }
}
