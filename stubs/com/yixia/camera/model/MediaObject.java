// Stand-in for the VCamera SDK's MediaObject: a recording made of parts, each with its own video
// (YUV) and audio (PCM) file under the object's folder. Own code.
package com.yixia.camera.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MediaObject {

    public static class MediaPart {
        public String mediaPath;
        public String audioPath;
        public int startTime;
        public int endTime;
        public int cutStartTime;
        public int cutEndTime;
        public boolean remove;
        public List<a_2.a_3> widgets = new ArrayList<a_2.a_3>();
        long startMillis;
    }

    public a_2 mThemeObject;

    private final String key;
    private final String folder;
    private final int videoBitrate;
    private int maxDuration;
    private final LinkedList<MediaPart> parts = new LinkedList<MediaPart>();

    public MediaObject(String key, String folder, int videoBitrate) {
        this.key = key;
        this.folder = folder;
        this.videoBitrate = videoBitrate;
        new File(folder).mkdirs();
    }

    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        int index = parts.size();
        part.mediaPath = new File(folder, key + "_" + index + ".yuv").getPath();
        part.audioPath = new File(folder, key + "_" + index + ".pcm").getPath();
        part.startTime = getDuration();
        part.endTime = part.startTime;
        part.startMillis = System.currentTimeMillis();
        touch(part.mediaPath);
        touch(part.audioPath);
        parts.add(part);
        return part;
    }

    public void endPart() {
        MediaPart part = getCurrentPart();
        if (part != null) {
            part.endTime = part.startTime + (int) (System.currentTimeMillis() - part.startMillis);
            part.cutEndTime = part.endTime - part.startTime;
            // No microphone here: the part's sound is silence of its length (16-bit, 44.1 kHz mono).
            try (FileOutputStream out = new FileOutputStream(part.audioPath)) {
                out.write(new byte[(int) ((long) part.cutEndTime * 44100 * 2 / 1000)]);
            } catch (IOException ignored) {
            }
        }
    }

    public MediaPart getCurrentPart() {
        return parts.isEmpty() ? null : parts.getLast();
    }

    public Iterable<MediaPart> getMedaParts() {
        return parts;
    }

    /** total length of the parts in ms */
    public int getDuration() {
        int duration = 0;
        for (MediaPart part : parts) {
            duration += part.endTime - part.startTime;
        }
        return duration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public String getOutputVideoPath() {
        return new File(folder, key + ".mp4").getPath();
    }

    public String getConcatYUV() {
        return concat(".yuv", true);
    }

    public String getConcatPCM() {
        return concat(".pcm", false);
    }

    private String concat(String ext, boolean video) {
        File out = new File(folder, key + ext);
        byte[] buf = new byte[8192];
        try (FileOutputStream os = new FileOutputStream(out)) {
            for (MediaPart part : parts) {
                if (part.remove) {
                    continue;
                }
                try (FileInputStream in = new FileInputStream(video ? part.mediaPath : part.audioPath)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return out.getPath();
    }

    /** deletes the recording's files */
    public void delete() {
        for (MediaPart part : parts) {
            new File(part.mediaPath).delete();
            new File(part.audioPath).delete();
        }
        parts.clear();
    }

    private static void touch(String path) {
        try {
            new FileOutputStream(path, true).close();
        } catch (IOException ignored) {
        }
    }
}
