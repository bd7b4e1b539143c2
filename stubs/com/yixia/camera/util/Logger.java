// Stand-in for the VCamera SDK's com.yixia.camera.util.Logger. Own code.
package com.yixia.camera.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
