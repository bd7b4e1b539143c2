/*
 * Binds a recent-feed video item and drives its inline player. bind shows the cover through
 * Converter, tags the player with the item and this holder, sets the mute icon by page type, and
 * installs a tap listener and a player state listener. Taps go through a 300 ms double-tap
 * detector: a single tap either toggles mute (page type 0) or starts or pauses according to the
 * player state, while a double tap posts a ViewEvent on EventBus. The state callbacks switch the
 * cover, waiting spinner, play icon and progress bar, and build the stream URL once the texture is
 * ready. mPageType is shared by bind, the tap runnable and the callbacks, so bind must run before
 * a tap is handled.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RecentVideoViewHolder extends BaseRecentViewHolder {

    @BindView(R.id.recent_video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.video_view)
    TextureVideoView mPlayer;
    @BindView(R.id.cover)
    UrlImageView mCover;
    @BindView(R.id.pb_waiting)
    ProgressBar mPbWaiting;
    @BindView(R.id.imv_video_play)
    ImageView mImgPlay;
    @BindView(R.id.progress_progressbar)
    ProgressBar mPbProgressBar;
    @BindView(R.id.mute_off_img)
    ImageView mMuteOffImg;

    /**
     * True from a first tap until the delayed reset runs 300 ms later; a tap seen while it is true
     * counts as the second tap.
     */
    private boolean mDoubleClick = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * holder; the flag and runnables are then touched only on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Copied in bind; 0 selects mute toggling on tap and muting on prepare, any other value
     * selects play and pause on tap.
     */
    private int mPageType;

    /**
     * Single-tap action. With page type 0 it flips mute and shows mute_on when sound is now on,
     * mute_off when muted. Otherwise it acts on the player state; a state not listed here leaves
     * the player and overlays unchanged.
     */
    private Runnable mSingleClickRunnable = new Runnable() {
        public void run() {
            if(mPageType == 0){
                if(mPlayer.isVideoMute()){
                    mPlayer.muteVideo(false);
                    mMuteOffImg.setImageResource(R.drawable.mute_on);
                }else{
                    mPlayer.muteVideo(true);
                    mMuteOffImg.setImageResource(R.drawable.mute_off);
                }
            }else{
                // setAutoStart lets playback begin by itself once preparation finishes, and the
                // spinner covers the wait.
                if (mPlayer.getState() == TextureVideoView.MediaState.PREPARING) {
                    // 视频切换过程中
                    mPlayer.setAutoStart(true);
                    mPbWaiting.setVisibility(View.VISIBLE);
                    mImgPlay.setVisibility(View.GONE);
                } else if (mPlayer.getState() == TextureVideoView.MediaState.PREPARED) {
                    // 播放前的准备状态
                    mPlayer.start();
                    mPbWaiting.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                } else if (mPlayer.getState() == TextureVideoView.MediaState.PAUSE) {
                    // 暂停状态
                    mPlayer.start();
                    mPbWaiting.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                } else if (mPlayer.getState() == TextureVideoView.MediaState.PLAYING) {
                    // 播放状态
                    mPlayer.pause();
                    mPbWaiting.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The first tap sets the flag and schedules the single-tap action. A second tap while the flag
     * is still set cancels that action and posts a ViewEvent instead. The Handler clears the flag
     * after 300 ms on the UI thread.
     */
    private View.OnClickListener mDoubleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (!mDoubleClick) {
                mDoubleClick = true;
                // Uses the same 300 ms as the flag reset, so a second tap can remove this callback
                // before it runs.
                mHandler.postDelayed(mSingleClickRunnable, 300);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDoubleClick = false;
                    }
                }, 300);
            } else {
                // Second tap inside the window: the pending single-tap action is dropped, so only
                // the ViewEvent fires. The flag reset is still pending, so a third tap inside the
                // same 300 ms also posts a ViewEvent.
                mHandler.removeCallbacks(mSingleClickRunnable);
                EventBus.getDefault().post(new ViewEvent(view));
            }
        }
    };

    /**
     * The holder is stored as the item view's tag so code holding only the view can reach it.
     */
    public RecentVideoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setTag(this);
    }


    /**
     * These getters let outside code start or stop playback and set the overlays to match.
     */
    public TextureVideoView getPlayer() {
        return mPlayer;
    }

    public ImageView getImgPlay() {
        return mImgPlay;
    }

    public ProgressBar getPbWaiting() {
        return mPbWaiting;
    }


    @Override
    public void bind(final Context context, final RecentInfo _recent, int pageType, int circleId, final String baseUrl) {
        super.bind(context, _recent, pageType, circleId, baseUrl);
        mPageType = pageType;
        Converter.convertVideoCover(context, _recent, mCover, mVideoLayout, baseUrl);
        // Page type 0 starts with the mute_off icon, matching onPrepare, which mutes the player.
        if(mPageType == 0){
            mMuteOffImg.setImageResource(R.drawable.mute_off);
            mMuteOffImg.setVisibility(View.VISIBLE);
        }else{
            mMuteOffImg.setVisibility(View.GONE);
        }
        // Code that has only the player view reads these tags to find the bound item and its
        // holder.
        mPlayer.setTag(R.id.tag_key_recent_new, _recent);
        mPlayer.setTag(R.id.tag_key_curr_item, this);
        mPlayer.setOnClickListener(mDoubleClickListener);

        mPlayer.setOnStateChangeListener(new TextureVideoView.OnStateChangeListener() {
            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                mPlayer.stop();
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.VISIBLE);
                // A maximum of 1 with progress 0 shows an empty bar.
                mPbProgressBar.setMax(1);
                mPbProgressBar.setProgress(0);
                mCover.setVisibility(View.VISIBLE);
                mMuteOffImg.setImageResource(R.drawable.mute_off);
            }

            @Override
            public void onTextureViewAvailable() {
                // The stream URL is baseUrl followed by the URL of the first content element,
                // which must be a RecentContent; an empty content list throws here. The result is
                // then rewritten by the application proxy before playing.
                String url = baseUrl + ((RecentContent) _recent.getContent().get(0)).getUrl();
                url = BangApplication.getProxy().getProxyUrl(url);
                mPlayer.play(url, true, false);
            }

            @Override
            public void playFinish() {
                // Resets the bar and hides the play icon; the cover and spinner keep their current
                // visibility.
                mPbProgressBar.setMax(1);
                mPbProgressBar.setProgress(0);
                mImgPlay.setVisibility(View.GONE);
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
            public void onBuffering() {
                mPbWaiting.setVisibility(View.VISIBLE);
                mImgPlay.setVisibility(View.GONE);
            }

            @Override
            public void onPrepare() {
                // With page type 0 each preparation starts muted and resets the icon, so an unmute
                // from an earlier play does not carry over.
                if(mPageType == 0){
                    mPlayer.muteVideo(true);
                    mMuteOffImg.setImageResource(R.drawable.mute_off);
                }
            }

            @Override
            public void onPlaying() {
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.GONE);
                mCover.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                mPbWaiting.setVisibility(View.GONE);
                mImgPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSeek(int max, int progress) {
                // The cover is hidden once the player reports progress, and the bar takes the
                // player's maximum and position.
                mCover.setVisibility(View.GONE);
                mPbProgressBar.setMax(max);
                mPbProgressBar.setProgress(progress);
            }

        });

    }

    /**
     * Overload that passes a circleId of 3 to the full bind.
     */
    public void bind(final Context context, final RecentInfo _recent, int pageType, String baseUrl) {
        bind(context, _recent, pageType, 3, baseUrl);
    }


}
