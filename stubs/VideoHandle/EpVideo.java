/*
 * Stand-in for the EpMedia video editor (VideoHandle), which no registry serves: a video to edit
 * and the part of it to keep (clip, in seconds).
 */
package VideoHandle;

public class EpVideo {

    private final String videoPath;
    private float clipStart;
    private float clipDuration = -1;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    String getVideoPath() {
        return videoPath;
    }
}
