// Stand-in for the VCamera SDK's UtilityAdapter, the JNI front end of its FFmpeg and YUV renderer
// that can't load here. Keeps the render settings and writes the files it is asked for: FFmpegRun
// writes the command's output file (its last argument). Own code.
package com.yixia.camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UtilityAdapter {

    private static FileOutputStream videoOut;
    private static FileOutputStream audioOut;
    private static String filter = "";
    private static int[] input = new int[4];
    private static int[] output = new int[3];

    public static void RenderInputSettings(int width, int height, int rotate, int flip) {
        input = new int[]{width, height, rotate, flip};
    }

    public static void RenderOutputSettings(int width, int height, int fps) {
        output = new int[]{width, height, fps};
    }

    public static void RenderSetFilter(int index, String name) {
        filter = name;
    }

    public static synchronized void RenderOpenOutputFile(String videoPath, String audioPath) {
        RenderCloseOutputFile();
        try {
            videoOut = new FileOutputStream(videoPath);
            audioOut = new FileOutputStream(audioPath);
        } catch (IOException e) {
            RenderCloseOutputFile();
        }
    }

    public static synchronized void RenderDataYuv(byte[] data) {
        write(videoOut, data);
    }

    public static synchronized void RenderDataPcm(byte[] data) {
        write(audioOut, data);
    }

    public static synchronized void RenderCloseOutputFile() {
        close(videoOut);
        close(audioOut);
        videoOut = null;
        audioOut = null;
    }

    /**
     * Runs an FFmpeg command line: writes its output file (its last argument), 0 on success. A video
     * input (-i X.mp4) is copied; recorded parts (-f s16le ... -i PCM) become an MP4 whose header
     * gives their length and the -s size, with no frames; anything else an empty file.
     */
    public static int FFmpegRun(String tag, String command) {
        String[] args = command.trim().split("\\s+");
        String path = args[args.length - 1].replace("\"", "");
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long millis = -1;
            int[] size = {0, 0};
            for (int i = 1; i < args.length - 1; i++) {
                String value = args[i + 1].replace("\"", "");
                if (args[i].equals("-i") && value.endsWith(".mp4")) {
                    Files.copy(new File(value).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return 0;
                } else if (args[i].equals("-i") && i >= 5 && args[i - 5].equals("s16le")) {
                    millis = new File(value).length() * 1000 / (44100 * 2);
                } else if (args[i].equals("-s")) {
                    String[] wh = value.split("x");
                    size = new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])};
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (millis >= 0) {
                    out.write(mp4Header(millis, size[0], size[1]));
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** moov (mvhd: the length in ms, trak/tkhd: the size), then an empty mdat. */
    private static byte[] mp4Header(long millis, int width, int height) {
        ByteBuffer mvhd = box("mvhd", 100).putInt(20, 1000).putInt(24, (int) millis);
        ByteBuffer tkhd = box("tkhd", 84).putInt(84, width << 16).putInt(88, height << 16);
        ByteBuffer trak = box("trak", tkhd.capacity()).put(tkhd.array());
        ByteBuffer moov = box("moov", mvhd.capacity() + trak.capacity()).put(mvhd.array()).put(trak.array());
        return ByteBuffer.allocate(moov.capacity() + 8).put(moov.array()).put(box("mdat", 0).array()).array();
    }

    private static ByteBuffer box(String type, int length) {
        return ByteBuffer.allocate(8 + length).putInt(8 + length).put(type.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Milliseconds transcoded so far by the running FFmpeg command: none runs here */
    public static int FFmpegVideoGetTransTime(int flag) {
        return 0;
    }

    private static void write(FileOutputStream out, byte[] data) {
        if (out != null && data != null) {
            try {
                out.write(data);
            } catch (IOException ignored) {
            }
        }
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
