/*
 * Stand-in for the OpenIM SDK's conversation body: who the conversation is with.
 */
package com.alibaba.mobileim.conversation;

public class YWConversationBody {
}
