/*
 * Plays a video with MediaPlayer into this TextureView's surface. The player is created lazily in
 * getMediaPlayer, and whichever comes second, the player or onSurfaceTextureAvailable, connects
 * the two. play resets the player and prepares it asynchronously; onPrepared then applies mute and
 * scaling and may call start. mState tracks each step, and start and pause act only from certain
 * states. A main-looper task reports the position every 500 ms while PLAYING, and
 * updateTextureViewSize sets a transform matrix that either crops to fill the view or fits the
 * whole frame.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 用 TextureView 播放视频：状态见 MediaState，状态变化通过 OnStateChangeListener 通知，
 * 播放中每半秒报告一次进度（onSeek）。
 * 显示方式 videoMode：1 铺满裁切，其他值完整显示。
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * INIT after creation or stop, PREPARING after play, PREPARED in onPrepared, PLAYING after
     * start, PAUSE after pause or a non-looping finish, RELEASE after detaching from the window.
     */
    public enum MediaState {
        INIT, PREPARING, PREPARED, PLAYING, PAUSE, RELEASE
    }

    private static final long PROGRESS_INTERVAL = 500;

    /**
     * Created lazily, released and set to null on detach.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture between its available and destroyed callbacks.
     */
    private Surface mSurface;
    private MediaState mState = MediaState.INIT;
    private OnStateChangeListener mListener;
    private boolean mAutoStart = true;
    /**
     * Remembered across plays and applied once the player is prepared.
     */
    private boolean mMute;
    private int mVideoMode;
    /**
     * Bound to the main looper, so progress callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself only while PLAYING with a player present, so pause, stop or a finish ends
     * the chain at its next tick. Started at time t, it reports at t, t+500, t+1000 and so on.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mState == MediaState.PLAYING && mMediaPlayer != null) {
                if (mListener != null) {
                    mListener.onSeek(mMediaPlayer.getDuration(), mMediaPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view handles its own surface events.
        setSurfaceTextureListener(this);
    }

    public MediaPlayer getMediaPlayer() {
        // After detach has set the player to null, the next call builds a fresh player and sets
        // the state back to INIT.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mState = MediaState.INIT;
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Volume is applied before start, so a muted video starts silent. The size
                    // update runs here because the video dimensions are known now, and start needs
                    // PREPARED.
                    mState = MediaState.PREPARED;
                    applyVolume();
                    if (mListener != null) {
                        mListener.onPrepare();
                    }
                    updateTextureViewSize(mVideoMode);
                    if (mAutoStart) {
                        start();
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A non-looping finish moves to PAUSE, which stops progress reports. Calling
                    // start from this state replays the video from the beginning.
                    if (!mp.isLooping()) {
                        mState = MediaState.PAUSE;
                        if (mListener != null) {
                            mListener.playFinish();
                        }
                    }
                }
            });
            mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (mListener != null) {
                        // Buffering end reports onPlaying only while PLAYING, so a paused player
                        // is not reported as playing.
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            mListener.onBuffering();
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mState == MediaState.PLAYING) {
                            mListener.onPlaying();
                        }
                    }
                    // false marks the info as not handled.
                    return false;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call onCompletion.
                    return true;
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    updateTextureViewSize(mVideoMode);
                }
            });
            // If the surface already exists, it is connected now; otherwise
            // onSurfaceTextureAvailable connects it later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }
        return mMediaPlayer;
    }

    public MediaState getState() {
        return mState;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * 准备好后是否自动开始播放
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void setVideoMode(int videoMode) {
        mVideoMode = videoMode;
    }

    public void play(String path) {
        // Plays without looping.
        play(path, false);
    }

    public void play(String path, boolean loop) {
        // Keeps the current mute setting.
        play(path, loop, mMute);
    }

    /**
     * 从头异步准备并播放
     */
    public void play(String path, boolean loop, boolean mute) {
        mMute = mute;
        MediaPlayer player = getMediaPlayer();
        try {
            // reset returns the player to its idle state, so setDataSource is accepted whatever
            // state the player was in.
            player.reset();
            player.setDataSource(path);
            player.setLooping(loop);
            mState = MediaState.PREPARING;
            if (mListener != null) {
                mListener.onBuffering();
            }
            // The result arrives later in onPrepared or onError.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A bad path or a state error resets the player, sets INIT and reports onStop.
            stop();
        }
    }

    public void start() {
        // Calls in any other state are ignored.
        if (mMediaPlayer != null && (mState == MediaState.PREPARED || mState == MediaState.PAUSE)) {
            mMediaPlayer.start();
            mState = MediaState.PLAYING;
            if (mListener != null) {
                mListener.onPlaying();
            }
            // Removing the pending task first keeps a single progress chain running.
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        }
    }

    public void pause() {
        // Only a playing video can pause; the progress task ends at its next tick because the
        // state changes.
        if (mMediaPlayer != null && mState == MediaState.PLAYING) {
            mMediaPlayer.pause();
            mState = MediaState.PAUSE;
            if (mListener != null) {
                mListener.onPause();
            }
        }
    }

    /**
     * 停止并回到初始状态
     */
    public void stop() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            // The player is reset, not released, so the next play reuses it.
            mMediaPlayer.reset();
        }
        mState = MediaState.INIT;
        if (mListener != null) {
            // Fires even when no player exists yet.
            mListener.onStop();
        }
    }

    public void muteVideo(boolean mute) {
        // Takes effect at once if a player exists; otherwise onPrepared applies it after the next
        // play.
        mMute = mute;
        applyVolume();
    }

    public boolean isVideoMute() {
        return mMute;
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 按显示方式变换画面：1 铺满裁切，其他完整显示，都居中
     */
    public void updateTextureViewSize(int videoMode) {
        // The mode is stored before any early return, so later calls from onPrepared or size
        // changes use it.
        mVideoMode = videoMode;
        if (mMediaPlayer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();
        // Zero until the player knows the video size; onVideoSizeChanged calls again once it does.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Mode 1 takes the larger ratio, so the frame covers the view and is cropped; any other
        // mode takes the smaller ratio, so the whole frame fits. Example: view 1080 by 1920, video
        // 1920 by 1080. Fit gives scale 0.5625, so sx = 1.0 and sy = 0.316; crop gives scale
        // 1.778, so sx = 3.16 and sy = 1.0.
        float scale = videoMode == 1
                ? Math.max(viewWidth / videoWidth, viewHeight / videoHeight)
                : Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        // TextureView 先把画面拉满整个控件，这里换算回按比例缩放
        float sx = videoWidth * scale / viewWidth;
        float sy = videoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        // Pivoting at the view centre keeps the scaled frame centred, with equal bars or equal
        // cropping on both sides.
        matrix.setScale(sx, sy, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
        invalidate();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        // If the player already exists, it starts drawing here now.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        if (mListener != null) {
            mListener.onTextureViewAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateTextureViewSize(mVideoMode);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The listener is told first, while the surface is still valid; the Surface wrapper is
        // then released and cleared.
        if (mListener != null) {
            mListener.onSurfaceTextureDestroyed(surface);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The progress task is cancelled so it cannot touch a released player; no listener
        // callback fires here.
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = MediaState.RELEASE;
    }

    /**
     * onBuffering and onPlaying also fire from play and start, not only from player info events.
     */
    public interface OnStateChangeListener {
        void onSurfaceTextureDestroyed(SurfaceTexture surface);

        void onBuffering();

        void onPlaying();

        /** 播放进度：总时长与当前位置（毫秒） */
        void onSeek(int max, int progress);

        void onStop();

        void onPause();

        void onTextureViewAvailable();

        void playFinish();

        /** 准备完毕，即将开始 */
        void onPrepare();
    }

    /**
     * 只需覆写关心的回调
     */
    public static abstract class OnStateChangeAdapter implements OnStateChangeListener {
        @Override
        public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
        }

        @Override
        public void onBuffering() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeek(int max, int progress) {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onTextureViewAvailable() {
        }

        @Override
        public void playFinish() {
        }

        @Override
        public void onPrepare() {
        }
    }
}
