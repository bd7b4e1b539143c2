/*
 * Stand-in for the launcher badge helper bundled with the OpenIM SDK. There is no launcher here,
 * so clearing the badge count has nothing to change.
 */
package com.alibaba.mobileim.fundamental.widget.shortcutbadger;

import android.content.Context;

public class ShortcutBadger {

    public static boolean removeCount(Context context) {
        return true;
    }
}
