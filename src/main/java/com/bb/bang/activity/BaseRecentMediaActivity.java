/*
 * Base for activities that show a recent item as a photo, video or audio clip, with shared
 * playback wiring for video and audio. Subclasses call initVideoPlayer once to attach a state
 * listener that keeps the spinner, play button, cover and progress bar in step with
 * TextureVideoView. They then call playVideo on each tap to start, resume or pause. For audio,
 * initAudioPlayer must run before startAudio or stopAudio, which use mAudioPlayer without a null
 * check. Playback and the icon animation begin in the prepared callback, and completion and errors
 * both end in stopAudio.
 */
package com.bb.bang.activity;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.widget.AudioPlayer;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;

public abstract class BaseRecentMediaActivity extends BaseActivity {
    /**
     * Filled in by the binding class from the layout and nulled again when it unbinds.
     */
    @BindView(R.id.recent_photo)
    UrlImageView mRecentPhoto;
    @BindView(R.id.recent_video_layout)
    RelativeLayout mRecentVideoLayout;
    @BindView(R.id.recent_audio_layout)
    LinearLayout mRecentAudioLayout;

    // 视频相关
    @BindView(R.id.video_view)
    TextureVideoView mVideoView;
    @BindView(R.id.cover)
    UrlImageView mCover;
    @BindView(R.id.imv_video_play)
    ImageView mImgPlay;
    @BindView(R.id.pb_waiting)
    ProgressBar mPbWaiting;
    @BindView(R.id.progress_progressbar)
    ProgressBar mPbProgressBar;
    @BindView(R.id.mute_off_img)
    ImageView mMuteOffImg;

    // 音频相关
    @BindView(R.id.audio_img)
    ImageView mAudioImg;
    /**
     * Holds the animation currently shown on mAudioImg so stopAudioAnim can halt it. It is null
     * until the first startAudioAnim.
     */
    protected AnimationDrawable mAnimationDrawable;
    /**
     * Null until initAudioPlayer runs, which is why the lifecycle methods below check for null
     * first.
     */
    protected AudioPlayer mAudioPlayer;
    @BindView(R.id.audio_container)
    LinearLayout mAudioContainer;
    @BindView(R.id.duration_txt)
    TextView mDurationTxt;

    /**
     * Audio is only paused here. onStop stops it and onDestroy releases it, so the handling
     * escalates as the activity leaves the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
    }

    protected void initVideoPlayer() {
        mVideoView.setOnStateChangeListener(new TextureVideoView.OnStateChangeListener() {
            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mVideoView.stop();
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.VISIBLE);

                // A max of 1 with progress 0 draws an empty bar whatever the previous video's
                // length was; onStop and playFinish reset the bar the same way.
                mPbProgressBar.setMax(1);
                mPbProgressBar.setProgress(0);
                mCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying() {
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.GONE);
                mCover.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering() {
                mPbWaiting.setVisibility(View.VISIBLE);
                mImgPlay.setVisibility(View.GONE);
            }

            // The player's values are fed straight to the bar, so total 30000 and progress 15000
            // draw it half full.
            @Override
            public void onSeek(int total, int progress) {
                mCover.setVisibility(View.GONE);
                mPbProgressBar.setMax(total);
                mPbProgressBar.setProgress(progress);
            }

            @Override
            public void onPrepare() {
            }

            @Override
            public void onStop() {
                mPbProgressBar.setMax(1);
                mPbProgressBar.setProgress(0);
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.VISIBLE);
                mCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause() {
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void playFinish() {
                mPbProgressBar.setMax(1);
                mPbProgressBar.setProgress(0);
                mImgPlay.setVisibility(View.GONE);
                mCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextureViewAvailable() {
            }
        });
    }

    /**
     * Toggles playback according to the player's state. In INIT or RELEASE it starts url from
     * scratch and shows the spinner until onPlaying hides it. In PAUSE it resumes, and in PLAYING
     * it pauses and shows the play button. Any other state changes nothing, and isLoop matters
     * only on a fresh start.
     */
    protected void playVideo(String url, boolean isLoop) {
        if (mVideoView.getState() == TextureVideoView.MediaState.INIT
                || mVideoView.getState() == TextureVideoView.MediaState.RELEASE) {
            // 加代理
            url = BangApplication.getProxy().getProxyUrl(url);
            mVideoView.play(url, isLoop);
            mPbWaiting.setVisibility(View.VISIBLE);
            mImgPlay.setVisibility(View.GONE);
        } else if (mVideoView.getState() == TextureVideoView.MediaState.PAUSE) {
            mVideoView.start();
            mPbWaiting.setVisibility(View.GONE);
            mImgPlay.setVisibility(View.GONE);
        } else if (mVideoView.getState() == TextureVideoView.MediaState.PLAYING) {
            mVideoView.pause();
            mImgPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before startAudio. Each call replaces mAudioPlayer with a new player and attaches
     * these three listeners to it.
     */
    protected void initAudioPlayer() {
        mAudioPlayer = new AudioPlayer();
        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onAudioCompletion();
            }
        });
        mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Returns without starting if mAudioPlayer has been set to null by the time the
                // callback arrives.
                if (mAudioPlayer == null) return;
                mAudioPlayer.start();
                startAudioAnim();
                onAudioPrepare();
            }
        });
        mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // After the stopAudio reset, this returns false, so the error is not reported as
                // handled by this listener.
                if (mAudioPlayer == null) return false;
                stopAudio();
                return false;
            }
        });
    }

    /**
     * Only hands the proxied URL to the player. Starting playback and the icon animation happen in
     * the prepared listener set up by initAudioPlayer.
     */
    protected void startAudio(String url) {
        url = BangApplication.getProxy().getProxyUrl(url);
        mAudioPlayer.setDataSource(url);
    }

    /**
     * By default completion stops and resets the player and restores the stopped icon. An override
     * replaces that reset unless it calls stopAudio itself.
     */
    protected void onAudioCompletion() {
        stopAudio();
    }

    protected void onAudioPrepare() {}

    /**
     * Stops and resets the player, then swaps the animated icon back to the static stopped image.
     */
    protected void stopAudio() {
        mAudioPlayer.stop();
        mAudioPlayer.reset();
        stopAudioAnim();
    }

    protected void stopAudioAnim() {
        // The null check covers a stop that arrives before any animation has been started.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAudioImg.setImageResource(R.drawable.recent_audio_stop);
    }

    /**
     * The cast requires the audio_anim resource to be an animation drawable. The instance is kept
     * so stopAudioAnim stops this same animation.
     */
    protected void startAudioAnim() {
        mAudioImg.setImageResource(R.drawable.audio_anim);
        mAnimationDrawable = (AnimationDrawable)mAudioImg.getDrawable();
        mAnimationDrawable.start();
    }

}
