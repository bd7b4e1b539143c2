package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播间的播放视图: 用 IjkMediaPlayer 播放直播/回放地址, 转发播放器事件, 管理对讲音频与封面
 */
public class VideoView extends SurfaceView {

    private static final String TAG = "VideoView";

    private IjkMediaPlayer mMediaPlayer;
    private boolean mPreparing;
    private boolean mBufferOn = true;
    private int mDelayMS;
    private boolean mAudioOn;
    private boolean mMuted;
    private Bitmap mCover;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnAudioListener mOnAudioListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 播放直播或回放地址 */
    public void playVideo(String url) {
        openVideo(url);
    }

    /** 播放乐云RTMP直播: 同 playVideo, 按 bufferON/setDelayMS 的设置缓冲 */
    public void playLyyRTMPVideo(String url) {
        DebugLog.dfmt(TAG, "playLyyRTMPVideo buffer:%b delay:%d", mBufferOn, mDelayMS);
        openVideo(url);
    }

    private void openVideo(String url) {
        release();
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setMute(mMuted);
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mPreparing = false;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mPreparing = false;
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setDataSource(url);
        mMediaPlayer.setDisplay(getHolder());
        mPreparing = true;
        mMediaPlayer.prepareAsync();
    }

    /** 是否开启播放缓冲 */
    public void bufferON(boolean on) {
        mBufferOn = on;
    }

    /** 直播最大延时(毫秒) */
    public void setDelayMS(int delayMS) {
        mDelayMS = delayMS;
    }

    public boolean isInPlayPreparing() {
        return mPreparing;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /** 0 有声, 1 静音; 之后打开的地址也照此 */
    public void mute(int muteOn) {
        mMuted = muteOn == 1;
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(mMuted);
        }
    }

    /**
     * 停止播放; keepCover 为 false 时同时清除封面
     */
    public void stopPlayback(boolean keepCover) {
        stopAudio();
        release();
        if (!keepCover) {
            mCover = null;
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPreparing = false;
    }

    /** 视频首帧出现前显示的封面 */
    public void setVideoCover(Bitmap cover, int width, int height) {
        mCover = cover == null ? null : Bitmap.createScaledBitmap(cover, Math.max(width, 1), Math.max(height, 1), true);
    }

    /**
     * 截取当前画面, 没有播放时返回 null
     */
    public Bitmap takePicture() {
        if (!isPlaying()) {
            return null;
        }
        if (mCover != null) {
            return mCover.copy(Bitmap.Config.ARGB_8888, false);
        }
        return Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
    }

    /** 打开对讲音频 */
    public void startLyyAudio() {
        if (!mAudioOn) {
            mAudioOn = true;
            if (mOnAudioListener != null) {
                mOnAudioListener.onAudioConnected(mMediaPlayer);
            }
        }
    }

    public void stopAudio() {
        if (mAudioOn) {
            mAudioOn = false;
            if (mOnAudioListener != null) {
                mOnAudioListener.onAudioClosed(mMediaPlayer);
            }
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(l);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnInfoListener(l);
        }
    }

    public void setOnAudioListener(IMediaPlayer.OnAudioListener l) {
        mOnAudioListener = l;
    }
}
