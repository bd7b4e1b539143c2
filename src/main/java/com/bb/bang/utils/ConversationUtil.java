/*
 * Prunes the IM conversation list down to single-chat conversations.
 */
package com.bb.bang.utils;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.app.bang.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时通讯会话工具
 */
public class ConversationUtil {

    /**
     * 删除除单聊以外的所有会话（群聊会话在圈子里展示，不留在消息列表）
     */
    public static void deleteAllConversationWithoutP2P() {
        // Does nothing when the IM kit has not been set up.
        if (AppState.imKit == null) {
            return;
        }
        IYWConversationService service = AppState.imKit.getConversationService();
        // Loops over a copy, so deleting through the service cannot change the list being
        // iterated.
        List<YWConversation> conversations = new ArrayList<>(service.getConversationList());
        for (YWConversation conversation : conversations) {
            // Every type other than P2P is deleted, groups and any other types alike.
            if (conversation.getConversationType() != YWConversationType.P2P) {
                service.deleteConversation(conversation);
            }
        }
    }
}
