/*
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder), which no registry serves, under the
 * short name the code calls: new c(file), a() starts recording (IOException when the file can't
 * be written), b() the current volume, e() stops. There is no microphone here: the recorder
 * writes the file it is asked for as silent MP3 frames (MPEG-1 Layer III, 44.1 kHz mono,
 * 128 kbit/s) for the time it recorded, and the volume is always 0.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class c {

    private static final int FRAME_BYTES = 417;
    private static final double FRAMES_PER_SECOND = 44100.0 / 1152;

    private final File file;
    private FileOutputStream out;
    private long startedAt;

    public c(File file) {
        this.file = file;
    }

    public void a() throws IOException {
        if (out != null) {
            return;
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        out = new FileOutputStream(file);
        startedAt = System.currentTimeMillis();
    }

    public int b() {
        return 0;
    }

    public void e() {
        if (out == null) {
            return;
        }
        double seconds = (System.currentTimeMillis() - startedAt) / 1000.0;
        int frames = Math.max(1, (int) Math.round(seconds * FRAMES_PER_SECOND));
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        try {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException ignored) {
            // the file stays as far as it was written
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
            out = null;
        }
    }
}
