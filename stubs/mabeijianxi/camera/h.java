/*
 * Stand-in for the small-video recorder SDK (mabeijianxi.camera), which no registry serves, under
 * the short name the code calls: the SDK's settings, of which the code reads the video cache
 * folder (c(): a path ending in "/"; the Java system property bang.video.cache.dir, else
 * "SmallVideo" on the external storage).
 */
package mabeijianxi.camera;

import android.os.Environment;

import java.io.File;

public class h {

    public static String c() {
        String dir = System.getProperty("bang.video.cache.dir");
        File folder = dir == null || dir.isEmpty()
                ? new File(Environment.getExternalStorageDirectory(), "SmallVideo") : new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + "/";
    }
}
