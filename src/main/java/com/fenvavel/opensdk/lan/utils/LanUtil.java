/*
 * Date conversion helper for LAN data.
 */
package com.fenvavel.opensdk.lan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 局域网工具
 */
public class LanUtil {

    /** "yyyyMMdd" 日期转毫秒时间戳, 无法解析时返回 0 */
    public static long dateToTimeStamp2(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
            // parses in the default time zone, so the result is local midnight of that day.
            return new SimpleDateFormat("yyyyMMdd").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
