/*
 * Wraps Hawk's static key-value store so callers reach it through one class. init must run once,
 * with the Application, before any other call. It plugs in AppHawkStorage as the backing storage
 * and builds Hawk, and isBuilt reports whether that has happened. The remaining methods pass each
 * call on to Hawk.
 */
package com.bb.bang.cache;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
* Hawk 帮助类
* 说明：没有处理异步存储
*/

public class HawkHelper {
    public static void init(Application app) {
        Hawk
                .init(app)
                .setStorage(new AppHawkStorage(app))
                .build();
    }

    /**
     * Each helper below forwards straight to Hawk and returns its result unchanged.
     */
    public static <T> boolean put(String key, T value) {
        return Hawk
                .put(key, value);
    }

    public static <T> T get(String key) {
        return Hawk
                .get(key);
    }

    public static <T> T getWithDefault(String key, T defaultValue) {
        return Hawk
                .get(key, defaultValue);
    }

    public static long count() {
        return Hawk
                .count();
    }

    public static boolean contains(String key) {
        return Hawk
                .contains(key);
    }

    public static boolean isEmpty() {
        // Empty means Hawk reports a count of exactly zero entries.
        return Hawk
                .count() == 0;
    }

    public static boolean delete(String key) {
        return Hawk
                .delete(key);
    }

    public static boolean isBuilt() {
        return Hawk
                .isBuilt();
    }

    public static void clear() {
        // The result of deleteAll is not returned, so callers cannot tell whether the wipe
        // succeeded.
        Hawk
                .deleteAll();
    }
}
