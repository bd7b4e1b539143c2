/*
 * Stand-in for the 360 camera SDK's listener of a camera player.
 */
package com.qihoo.jiasdk.play;

public interface PlayerCallback {
    /**
     * The stub CameraPlayer calls only updatePlayStatus, so the other methods here are never
     * called, unlike in the SDK, which reports its stream through them.
     */
    void updatePlayStatus(PlayEnums.PlayStatus status, String msg);

    void updatePlayTime(long time);

    void updateQualityMode(int mode);

    void updateStreamFlow(int flow, int total);

    void updateSnapShot(int code, String path, String msg);

    void updateRecordStatus(boolean recording, int code, String path, String msg);

    void updateRecordTime(int seconds);

    void updateVolume(float volume);

    void notifyStreamBrake();
}
