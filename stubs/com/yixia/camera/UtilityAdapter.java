// Stand-in for the VCamera SDK's UtilityAdapter, the JNI front end of its FFmpeg and YUV renderer
// that can't load here. Keeps the render settings and writes the files it is asked for: FFmpegRun
// creates the command's output file (its last argument). Own code.
package com.yixia.camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** Runs an FFmpeg command line: creates its output file; 0 on success */
    public static int FFmpegRun(String tag, String command) {
        String[] args = command.trim().split("\\s+");
        String path = args[args.length - 1].replace("\"", "");
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            new FileOutputStream(file).close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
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
