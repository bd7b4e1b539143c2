/*
 * Stand-in for PLDroidPlayer's video view: a plain FrameLayout holding a SurfaceView. No stream is
 * fetched or decoded: start() on a set path reports, on the main thread, onPrepared and then
 * MEDIA_INFO_VIDEO_RENDERING_START to the listeners (hiding the cover view) and counts as playing
 * until pause() or stopPlayback(). A live stream has no end, so completion is never reported.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLVideoView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private AVOptions options;
    private String path;
    private boolean looping;
    private int displayAspectRatio;
    private View coverView;
    private boolean prepared;
    private boolean playing;
    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        this.path = path;
        prepared = false;
        playing = false;
    }

    /**
     * Looping and the aspect ratio are kept but never applied here, whereas the real view replays
     * a finished stream and scales its picture by the ratio.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * This stub never reports an error, so this listener is never called, whereas the real view
     * reports failures such as open, I/O and seek errors through it.
     */
    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (path == null) {
            return;
        }
        playing = true;
        if (prepared) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    // The stub always passes 0 here, whereas the real player passes the time it
                    // took to prepare the stream.
                    onPreparedListener.onPrepared(0);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
    }
}
