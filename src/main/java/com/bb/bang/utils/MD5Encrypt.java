/*
 * Hashes text with MD5 into a hex string.
 */
package com.bb.bang.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Encrypt {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String encryptStr(String str) {
        try {
            // str must be non-null, since getBytes on null throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff maps each byte to 0–255 and %02x pads it, so 0x0A becomes "0a"
                // and -1 becomes "ff"; 16 bytes give 32 chars.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is rethrown unchecked
            // instead of being handled.
            throw new IllegalStateException(e);
        }
    }
}
