/*
 * Deletes a single regular file by path, returning false for null, a directory, a missing file or
 * a failed delete.
 */
package com.bb.bang.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
