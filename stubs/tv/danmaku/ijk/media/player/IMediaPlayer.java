// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player, a native video player that
// no registry serves): the listener interfaces and info constants the app uses. Own code.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Talk-back audio channel of the camera player */
    interface OnAudioListener {
        void onAudioConnected(IMediaPlayer mp);

        void onAudioVolume(double rmsDb);

        void onAudioError(IMediaPlayer mp, int what, int extra);

        void onAudioClosed(IMediaPlayer mp);
    }
}
