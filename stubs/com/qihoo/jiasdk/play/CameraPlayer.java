/*
 * Stand-in for the 360 camera SDK's player of one camera's live stream. No stream is fetched or
 * decoded: startPlay reports PlayerConnecting and then Playing to the callback, on the main
 * thread; stopPlay and onDestroy stop it (nothing more is reported).
 */
package com.qihoo.jiasdk.play;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.entity.Camera;

public class CameraPlayer {

    private final Camera camera;
    private final PlayerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraVideoView videoView;
    private int talkMode;
    private boolean playing;

    public CameraPlayer(Camera camera, PlayerCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    public String getSn() {
        return camera.getSn();
    }

    public void setVideoView(CameraVideoView videoView) {
        this.videoView = videoView;
    }

    public void setTalkMode(int mode) {
        talkMode = mode;
    }

    public void startPlay() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        report(PlayEnums.PlayStatus.PlayerConnecting);
        handler.post(new Runnable() {
            @Override
            public void run() {
                playing = true;
                callback.updatePlayStatus(PlayEnums.PlayStatus.Playing, "");
            }
        });
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    public void onDestroy() {
        stopPlay();
        videoView = null;
    }

    private void report(final PlayEnums.PlayStatus status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.updatePlayStatus(status, "");
            }
        });
    }
}
