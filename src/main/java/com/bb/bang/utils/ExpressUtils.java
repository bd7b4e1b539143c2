/*
 * Regex checks for user input: an 11-digit mobile number starting with 13 to 19, and a money
 * amount with at most two decimals.
 */
package com.bb.bang.utils;

import android.text.TextUtils;

public class ExpressUtils {
    public static final String TOPIC_EXPRESSION = "#([^#]+?)#";

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        String telRegex = "[1][3456789]\\d{9}";//"[1]"代表第1位为数字1，"[3456789]"代表第二位为3至9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

        return mobiles.matches(telRegex);
    }

    public static boolean isBalanceNO(String balance) {

        if (TextUtils.isEmpty(balance))
            return false;
        // For example, 12.5 and 3. pass, while 012 and 1.234 fail.
        String telRegex = "^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$";
        return balance.matches(telRegex);
    }



}
