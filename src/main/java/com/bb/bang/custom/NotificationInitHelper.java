/*
 * Customizes how the IM SDK raises message notifications. Group (tribe) chats are silenced,
 * vibration is off, sound is on, and the icon and app name come from fixed values. The SDK calls
 * these overrides for each message. getTicker rewrites the ticker text for one-to-one chats so
 * that the contact's display name replaces the raw author name.
 */
package com.bb.bang.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class NotificationInitHelper extends IMNotification {
    public NotificationInitHelper(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage msg) {
        //群时静音，返回true即为让系统静音
        boolean result = false;
        // Only tribe conversations are quieted; one-to-one and any other conversation type fall
        // through to false.
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage msg) {
        //不振动
        return false;
    }

    @Override
    public boolean needSound(YWConversation conversation, YWMessage msg) {
        //播放声音
        return true;
    }

    @Override
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage msg, int totalNum, IMSmilyCache smilyCache) {
        //用户可以根据自己的需求实现获取Notification的文本内容的功能
        return null;
    }


    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation,
                                              YWMessage ywMessage, int i) {
        return null;
    }

    @Override
    public int getNotificationIconResID() {
        //用户可以根据自己的需求实现Notification显示自定义的小图标
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getAppName() {
        //用户可以根据自己的需求实现在Notification显示此APP的应用名
        return "周围圈";
    }


    @Override
    public int getNotificationSoundResId() {
        //用户可以根据自己的需求实现Notification声音资源
        return 0;
    }

    @Override
    public String getTicker(YWConversation conversation, YWMessage message, int totalCount) {
        //定制化单聊的通知消息
        if(conversation.getConversationBody() instanceof YWP2PConversationBody){
            YWP2PConversationBody ywP2PConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            String content = message.getContent();
            String head = message.getAuthorUserId();
            String name = message.getAuthorUserName();
            Logger.d(head + name + message.getAuthorId());
            // The text is rewritten only when the content contains the author's user id in upper
            // case. For example, take author id u1, author name Tom, contact show name Tommy and
            // content "U1 Tom: hi". The content contains U1, so the result is "U1 Tommy: hi". Any
            // other content, and any conversation that is not one-to-one, yields null.
            if(content.contains(head.toUpperCase())){
                String showName = ywP2PConversationBody.getContact().getShowName();
                return content.replace(name, showName);
            }else{
                return null;
            }
        }else{
            return null;
        }

    }
}
