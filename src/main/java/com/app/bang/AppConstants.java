package com.app.bang;

/**
 * 应用常量
 */
public class AppConstants {
    /** IM 账号 = 前缀 + 用户 uid */
    public static final String IM_ACCOUNT_PREFIX = "bang_";
    /** 聊天对象 id 与 IM 账号同一前缀 */
    public static final String CHAT_USER_PREFIX = IM_ACCOUNT_PREFIX;
    /** 推送别名前缀 */
    public static final String prefixG = "bang_";
    /** 客服聊天 id 前缀 */
    public static final String prefixH = IM_ACCOUNT_PREFIX;
    /** 会话联系人 id 前缀，去掉即得 uid */
    public static final String prefixI = IM_ACCOUNT_PREFIX;
}
