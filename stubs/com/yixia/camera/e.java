// Stand-in for the VCamera SDK's settings class under its short name com.yixia.camera.e: the
// video cache folder and whether FFmpeg logs go to a file. Own code.
package com.yixia.camera;

import android.os.Environment;

import java.io.File;

public class e {

    /** Video cache folder, ending in "/" */
    public static String d() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bang/video");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** FFmpeg logs to a file (false: to standard output) */
    public static boolean b() {
        return false;
    }
}
