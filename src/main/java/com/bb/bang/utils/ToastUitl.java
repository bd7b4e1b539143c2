/*
 * Shows a toast from any caller by passing the application context from BangApplication to
 * Toast.makeText, so the caller needs no Activity; the short and long helpers only fix the
 * duration.
 */
package com.bb.bang.utils;

import android.widget.Toast;

import com.app.bang.BangApplication;

/**
 * Toast 工具：用应用上下文显示，可在任何界面调用
 */
public class ToastUitl {

    /**
     * duration goes straight to Toast.makeText, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(String text, int duration) {
        Toast.makeText(BangApplication.getAppContext(), text, duration).show();
    }

    public static void show(int resId, int duration) {
        Toast.makeText(BangApplication.getAppContext(), resId, duration).show();
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }
}
