/*
 * Stand-in for the OpenIM SDK's conversation service. With no IM server, it keeps the one-to-one
 * conversations asked for (one per contact, made when first asked for) and the push listeners;
 * no message is ever pushed, so the listeners are only held.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IYWConversationService {

    private final YWContactManager contacts;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWP2PPushListener> p2pListeners = new ArrayList<>();
    private final List<IYWTribePushListener> tribeListeners = new ArrayList<>();

    public IYWConversationService(YWContactManager contacts) {
        this.contacts = contacts;
    }

    public synchronized YWConversation getConversationByUserId(String userId) {
        YWConversation conversation = conversations.get(userId);
        if (conversation == null) {
            IYWContact contact = contacts.getContactProfileInfo(userId, null);
            conversation = new YWConversation(YWConversationType.P2P, new YWP2PConversationBody(contact));
            conversations.put(userId, conversation);
        }
        return conversation;
    }

    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized void deleteConversation(YWConversation conversation) {
        conversations.values().remove(conversation);
    }

    public synchronized void addP2PPushListener(IYWP2PPushListener listener) {
        if (!p2pListeners.contains(listener)) {
            p2pListeners.add(listener);
        }
    }

    public synchronized void addTribePushListener(IYWTribePushListener listener) {
        if (!tribeListeners.contains(listener)) {
            tribeListeners.add(listener);
        }
    }

    public synchronized void removeTribePushListener(IYWTribePushListener listener) {
        tribeListeners.remove(listener);
    }
}
