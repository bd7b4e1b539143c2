/*
 * Reads a whole assets file into a string.
 */
package com.bb.bang.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 目录下的文件
 */
public class AssetUtil {

    /**
     * assets 中文件的全部文字（UTF-8），读取失败时为 null
     */
    public static String getJson(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            return IOUtil.convertStreamToString(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs whether the read succeeded or threw.
            IOUtil.closeStream(is);
        }
    }
}
