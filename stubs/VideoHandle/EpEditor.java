/*
 * Stand-in for the EpMedia video editor. No codec is run: exec writes the output file as a copy
 * of the whole source video (the clip range is not cut), on the calling thread, reporting
 * progress 1 and then onSuccess; when the source can't be read or the output can't be written it
 * reports onFailure.
 */
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EpEditor {

    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        try {
            InputStream in = new FileInputStream(new File(video.getVideoPath()));
            try {
                OutputStream out = new FileOutputStream(new File(output.outPath));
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
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
