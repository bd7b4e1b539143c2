/*
 * Reads the charset parameter out of a Content-Type header value.
 */
package com.fenvavel.opensdk.api;

/**
 * Content-Type 解析
 */
public class MimeUtil {

    /** 取出 "text/html; charset=GBK" 中的字符集, 没有时返回 defaultCharset */
    public static String parseCharset(String mimeType, String defaultCharset) {
        if (mimeType != null) {
            for (String part : mimeType.split(";")) {
                String p = part.trim();
                // The match ignores case, so "Charset=" also counts. substring(8) skips the eight
                // characters of "charset=" and the quotes are stripped, so 'charset="GBK"' yields
                // GBK.
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    return p.substring(8).replace("\"", "").trim();
                }
            }
        }
        return defaultCharset;
    }
}
