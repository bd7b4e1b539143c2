/*
 * Stand-in for the OpenIM SDK's IM kit: one account's services (login, contacts, conversations,
 * connection) and the chat screens it would open.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {

    /** Action of the Intent that asks for the SDK's own chat screen. */
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";

    private final String userId;
    private final String appKey;
    private final YWContactManager contactService;
    private final IYWConversationService conversationService;
    private final YWLoginService loginService = new YWLoginService();
    private final YWIMCore imCore = new YWIMCore();

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        contactService = new YWContactManager(appKey);
        conversationService = new IYWConversationService(contactService);
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public YWLoginService getLoginService() {
        return loginService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    /** The SDK's chat screen is not part of the stand-in: the Intent only names the peer. */
    public Intent getChattingActivityIntent(String peerUserId, String peerAppKey) {
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra("userId", peerUserId);
        intent.putExtra("appKey", peerAppKey);
        return intent;
    }

    /** The SDK's conversation list screen: a plain, empty fragment here. */
    public Fragment getConversationFragment() {
        return new Fragment();
    }
}
