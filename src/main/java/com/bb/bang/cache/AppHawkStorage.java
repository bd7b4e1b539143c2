/*
 * Backs Hawk with a private SharedPreferences file named Hawk2. Every value is stored as the
 * string from String.valueOf, and each write is committed synchronously, returning whether it
 * succeeded.
 */
package com.bb.bang.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Storage;

/**
 * Hawk 的存储：把 Hawk 交来的字符串存进 SharedPreferences
 */
public class AppHawkStorage implements Storage {

    private final SharedPreferences preferences;

    public AppHawkStorage(Application app) {
        preferences = app.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }

    @Override
    public <T> boolean put(String key, T value) {
        // Values become their string form, so get returns a String whatever type was put; a null
        // value is stored as "null".
        return preferences.edit().putString(key, String.valueOf(value)).commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        // Only String is a valid T here; a missing key yields null.
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public long count() {
        // Counts every entry in the Hawk2 file.
        return preferences.getAll().size();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
