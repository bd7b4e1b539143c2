/*
 * Holds device bind-type constants (DEV_*) and connection-type constants in one class.
 * formatConnectType maps the first set onto the second. The two sets reuse numbers, for example 0
 * is both DEV_BAIDU and IERMUPRI.
 */
package com.fenvavel.opensdk.api.model;

/**
 * 设备绑定类型(DEV_*)与连接类型常量
 */

public class ConnectType {
    public static final int DEV_BAIDU = 0;
    public static final int BAIDU = 1;
    public static final int LINYANG = 2;
    public static final int QDLT = 4;
    public static final int WECHAT = 5;// 微信设备
    public static final int DEV_IERMUPRI = 10;
    public static final int IERMUPRI = 0;// 私有设备
    public static final int DEV_LINYANG = 1;
    public static final int DEV_GUANGIXING = 50;
    public static final int UNDEFINED = -1;// 默认

    // bind_type转connect_type
    public static int formatConnectType(int bindType) {
        // For example, 1 (DEV_LINYANG) gives 2, and 50 gives 0. A value such as 3 gives -1.
        switch (bindType) {
            case DEV_BAIDU:
                return BAIDU;
            // DEV_BAIDU + 10 equals 10, the same value as DEV_IERMUPRI.
            case DEV_BAIDU + 10:
                return IERMUPRI;
            case DEV_LINYANG:
                return LINYANG;
            case DEV_GUANGIXING:
                return IERMUPRI;
            default:
                return UNDEFINED;
        }
    }
}
