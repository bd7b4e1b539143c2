/*
 * Stand-in for the 360 camera SDK's entry point. loginSDK keeps the account token; createWav
 * writes the sound-wave file a camera listens to for the Wi-Fi name and password (here a short
 * silent WAV, as no camera listens) and answers its id, or null with getCreateWavError telling
 * why; createCameraPlayer makes a player of one camera (see CameraPlayer).
 */
package com.qihoo.jiasdk;

import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.UserToken;
import com.qihoo.jiasdk.play.CameraPlayer;
import com.qihoo.jiasdk.play.PlayerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class Qihoo360Camera {

    private static final int SAMPLE_RATE = 8000;
    private static final int SECONDS = 1;

    private static UserToken userToken;
    private static String createWavError;
    private static final Set<String> WAVS = new HashSet<>();
    private static int wavCount;

    public static synchronized void loginSDK(UserToken token) {
        userToken = token;
    }

    public static CameraPlayer createCameraPlayer(Camera camera, PlayerCallback callback) {
        return new CameraPlayer(camera, callback);
    }

    public static synchronized String getCreateWavError() {
        return createWavError;
    }

    /** Whether the id is one that createWav answered. */
    public static synchronized boolean isWav(String wavId) {
        return WAVS.contains(wavId);
    }

    public static synchronized String createWav(String dir, String fileName, String ssid, String password) {
        if (userToken == null) {
            createWavError = "未登录";
            return null;
        }
        if (ssid == null || ssid.isEmpty()) {
            createWavError = "Wi-Fi名称为空";
            return null;
        }
        try {
            writeSilence(new File(dir, fileName));
        } catch (IOException e) {
            createWavError = e.getMessage();
            return null;
        }
        createWavError = null;
        String wavId = userToken.getUid() + "-" + (++wavCount);
        WAVS.add(wavId);
        return wavId;
    }

    /** A PCM WAV file of SECONDS seconds of silence: 8-bit mono at SAMPLE_RATE. */
    private static void writeSilence(File file) throws IOException {
        int dataSize = SAMPLE_RATE * SECONDS;
        byte[] wav = new byte[44 + dataSize];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + dataSize);
        putAscii(wav, 8, "WAVE");
        putAscii(wav, 12, "fmt ");
        putInt(wav, 16, 16);
        putShort(wav, 20, 1);
        putShort(wav, 22, 1);
        putInt(wav, 24, SAMPLE_RATE);
        putInt(wav, 28, SAMPLE_RATE);
        putShort(wav, 32, 1);
        putShort(wav, 34, 8);
        putAscii(wav, 36, "data");
        putInt(wav, 40, dataSize);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 0x80;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(wav);
        } finally {
            out.close();
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
