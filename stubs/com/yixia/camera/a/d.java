// Stand-in for the VCamera SDK's string helper under its short name com.yixia.camera.a.d. Own code.
package com.yixia.camera.a;

import java.util.ArrayList;

public class d {

    public static String a(ArrayList<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /** empty */
    public static boolean b(String s) {
        return s == null || s.length() == 0;
    }

    /** not empty */
    public static boolean c(String s) {
        return !b(s);
    }
}
