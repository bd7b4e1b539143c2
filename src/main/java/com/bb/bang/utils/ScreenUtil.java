/*
 * Caches display metrics in public static fields and saves and restores the system screen
 * brightness. The static block fills the metrics once, when the class loads, from the application
 * context. setScreenBrightness records the current brightness in system_light and may force it to
 * 100; releaseLight writes the recorded value back, so the two are meant to be called in that
 * order. Writing Settings.System values needs the WRITE_SETTINGS grant.
 */
package com.bb.bang.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.app.bang.BangApplication;

public class ScreenUtil {
    public static int screenWidth;//手机的分辨率
    public static int screenHeight;
    public static int navbarheight;
    public static int screenMax;
    public static int screenMin;
    public static int dialogWidth;
    public static int statusbarheight;
    public static float density;
    public static float scaleDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    private static double RATIO = 0.85;
/**
 * Brightness saved by setScreenBrightness and read by releaseLight; it is 125 until the first
 * read.
 */
private static int system_light = 125;

    static {
        // Runs once per class load. If the application context is null, every metric stays 0.
        init(BangApplication.getAppContext());
    }

    public static void init(Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // Smaller screen side: for example, 1080x1920 gives 1080.
            screenMin = screenWidth > screenHeight ? screenHeight : screenWidth;

            density = dm.density;
            scaleDensity = dm.scaledDensity;
            xdpi = dm.xdpi;
            ydpi = dm.ydpi;
            densityDpi = dm.densityDpi;
            Log.d("BBBang", "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " density=" + density);
        }
    }


    /**
     * 设置当前屏幕亮度值 0--255
     */
    public static void setScreenBrightness(Context mcontext) {
        ContentResolver cr = mcontext.getContentResolver();
        // 125 is returned, and kept, if the brightness setting is missing.
        system_light = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, system_light);
        // Only values outside 100 to 150 are changed: 200 is forced to 100, while 120 is left as
        // it is.
        if (system_light > 150 || system_light < 100) {
            setScrennManualMode(mcontext);
            Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 100);
        }
    }

    /**
     * 恢复原始亮度
     */
    public static void releaseLight(Context mcontext) {
        ContentResolver cr = mcontext.getContentResolver();
        setScrennManualMode(mcontext);
        // Writes back the value recorded by the last setScreenBrightness, or 125 if that method
        // never ran. The mode stays manual afterwards.
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, system_light);
    }

    // 设置屏幕为手动模式
    public static void setScrennManualMode(Context mcontext) {
        ContentResolver cr = mcontext.getContentResolver();
        try {
            // getInt without a default throws SettingNotFoundException when the key is absent; the
            // exception is caught and the mode is then left alone.
            int mode = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }
}
