package com.bb.bang.cache;

import android.app.Application;

import com.orhanobut.hawk.f;

/**
* Hawk 帮助类
* 说明：没有处理异步存储
*/

public class HawkHelper {
    /**
     * Passes an AppHawkStorage built on this application into the chain before the closing call.
     */
    public static void init(Application app) {
        f
                .a(app)
                .a(new AppHawkStorage(app))
                .g();
    }

    /**
     * Each helper below forwards straight to f and returns its result unchanged.
     */
    public static <T> boolean put(String key, T value) {
        return f
                .a(key, value);
    }

    public static <T> T get(String key) {
        return f
                .a(key);
    }

    public static <T> T getWithDefault(String key, T defaultValue) {
        return f
                .b(key, defaultValue);
    }

    public static long count() {
        return f
                .a();
    }

    public static boolean contains(String key) {
        return f
                .b(key);
    }

    public static boolean isEmpty() {
        return f
                .b();
    }

    public static boolean delete(String key) {
        return f
                .c(key);
    }

    public static boolean isBuilt() {
        return f
                .c();
    }

    public static void clear() {
        f
                .d();
    }
}
