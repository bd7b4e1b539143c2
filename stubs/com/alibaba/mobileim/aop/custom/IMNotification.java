/*
 * Stand-in for the OpenIM SDK's notification customisation: the SDK asks a subclass how to notify
 * of a new message. The defaults below are the plain answers a subclass overrides.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public abstract class IMNotification {

    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean needQuiet(YWConversation conversation, YWMessage msg) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage msg) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage msg) {
        return true;
    }

    public CharSequence getNotificationTips(YWConversation conversation, YWMessage msg, int totalNum,
                                            IMSmilyCache smilyCache) {
        return null;
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage msg, int totalNum) {
        return null;
    }

    public int getNotificationIconResID() {
        return 0;
    }

    public String getAppName() {
        return null;
    }

    public int getNotificationSoundResId() {
        return 0;
    }

    public String getTicker(YWConversation conversation, YWMessage msg, int totalNum) {
        return null;
    }
}
