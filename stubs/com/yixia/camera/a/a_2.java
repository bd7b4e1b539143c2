// Stand-in for the VCamera SDK's device helper under its short name com.yixia.camera.a.a_2. Own code.
package com.yixia.camera.a;

import android.os.Build;

public class a_2 {

    /** device model */
    public static String m() {
        return Build.MODEL;
    }
}
