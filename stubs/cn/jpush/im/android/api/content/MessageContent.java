/*
 * Stand-in for the JMessage SDK's message content (the base of every content kind).
 */
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
