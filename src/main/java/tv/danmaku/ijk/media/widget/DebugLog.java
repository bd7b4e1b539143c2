package tv.danmaku.ijk.media.widget;

import android.util.Log;

/**
 * 播放器调试日志
 */
public class DebugLog {

    public static final boolean ENABLE_DEBUG = true;

    public static void d(String tag, String msg) {
        if (ENABLE_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        if (ENABLE_DEBUG) {
            Log.d(tag, String.format(java.util.Locale.US, fmt, args));
        }
    }
}
