/*
 * Wraps one MediaPlayer so callers can play audio by path. setDataSource resets the player, loads
 * the path and starts asynchronous preparation, but never starts playback itself; the caller's
 * OnPreparedListener must call start(). Listeners are kept in fields so that player(), which
 * rebuilds the MediaPlayer after release(), can reattach them. After release(), the setters,
 * setDataSource and start recreate the player, while pause, stop and reset do nothing.
 */
package com.bb.bang.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：setDataSource 后异步准备，准备好时由 OnPreparedListener 开始播放。
 * 在不允许的状态下调用 pause / stop 不抛异常。
 */
public class AudioPlayer {

    private MediaPlayer mPlayer;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    /**
     * No listeners are attached here because none exist yet; the setters attach them.
     */
    public AudioPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Lazily recreates the player after release() and reapplies the stored listeners, so callers
     * never see a null player.
     */
    private MediaPlayer player() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            mPlayer.setOnErrorListener(mOnErrorListener);
        }
        return mPlayer;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
        player().setOnCompletionListener(listener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
        player().setOnPreparedListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
        player().setOnErrorListener(listener);
    }

    /**
     * 换成新的音频并开始异步准备；失败时交给 OnErrorListener
     */
    public void setDataSource(String path) {
        MediaPlayer player = player();
        try {
            // reset() returns the player to the Idle state, the only state in which MediaPlayer
            // accepts setDataSource, so a new path can replace one that is playing.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Synchronous failures go through the same OnErrorListener as asynchronous ones, with
            // MEDIA_ERROR_UNKNOWN and extra 0; the listener's return value is ignored.
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        try {
            player().start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            // isPlaying skips pausing when the player is stopped or preparing, and an
            // IllegalStateException from an invalid state is logged, not thrown.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the field makes the next player() call build a fresh MediaPlayer.
            mPlayer = null;
        }
    }
}
