/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a callback that saves the
 * response body as a file and reports the download progress.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        long done = 0;
        long lastDone = 0;
        long lastTime = SystemClock.elapsedRealtime();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= 200) {
                    report(main, done, total, (done - lastDone) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastDone = done;
                }
            }
        } finally {
            out.close();
            in.close();
        }
        long now = SystemClock.elapsedRealtime();
        report(main, done, total < 0 ? done : total, (done - lastDone) * 1000 / Math.max(1, now - lastTime));
        return file;
    }

    /** Reports the progress at most every 200 ms and once at the end, on the main thread. */
    private void report(Handler main, final long current, final long total, final long speed) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, total > 0 ? (float) current / total : 0, speed);
            }
        });
    }
}
