/*
 * Stand-in for the small-video recorder SDK's compressor of a local video, under the short name
 * the code calls: new d(config).b() runs the job on the calling thread and answers the finished
 * video. No codec is run: the "compressed" video is a copy of the source in the cache folder
 * (h.c()), and its screenshot a plain black JPEG beside it. When the source can't be read, both
 * paths are null.
 */
package mabeijianxi.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.b_2;

public class d {

    private final LocalMediaConfig config;

    public d(LocalMediaConfig config) {
        this.config = config;
    }

    public b_2 b() {
        String dir = h.c() + System.currentTimeMillis() + "/";
        new File(dir).mkdirs();
        File video = new File(dir, "video.mp4");
        File screenshot = new File(dir, "video.jpg");
        try {
            copy(new File(config.getVideoPath()), video);
            Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            OutputStream out = new FileOutputStream(screenshot);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return new b_2(null, null);
        }
        return new b_2(video.getAbsolutePath(), screenshot.getAbsolutePath());
    }

    static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
