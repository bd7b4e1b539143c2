/*
 * Stand-in for the JMessage SDK's conversation kinds.
 */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
