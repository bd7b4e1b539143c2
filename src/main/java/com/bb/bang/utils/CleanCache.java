/*
 * Empties cache directories by deleting their contents depth-first, keeping each top-level
 * directory.
 */
package com.bb.bang.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class CleanCache {

    /**
     * 清除内部与外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteDir then
        // returns at once.
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 清除指定目录下的文件（目录本身保留）
     */
    public static void cleanCustomCache(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied before deletion because File.delete() fails on a
                // non-empty directory; delete results are ignored, so files that cannot be removed
                // are skipped silently.
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }
}
