/*
 * Gates Android logcat output behind one static log level, which starts at ERROR. Each info or
 * error call asks that level whether to print, but oError prints regardless. setLogLevel changes
 * the level for every later call in the process, because the field is shared.
 */
package com.fenvavel.opensdk;

import android.util.Log;

/**
 * SDK 日志: 按 ErmuOpenSDK.LogLevel 输出 info 与 error
 */
public class OSLog {

    private static final String TAG = "OpenSDK";

    private static ErmuOpenSDK.LogLevel logLevel = ErmuOpenSDK.LogLevel.ERROR;

    public static void setLogLevel(ErmuOpenSDK.LogLevel level) {
        logLevel = level;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (logLevel.logInfo()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (logLevel.logError()) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Exception e) {
        if (logLevel.logError()) {
            Log.e(TAG, msg, e);
        }
    }

    /** 不受日志级别限制的错误 */
    public static void oError(String msg) {
        Log.e(TAG, msg);
    }
}
