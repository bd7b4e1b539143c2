/*
 * Stand-in for the small-video recorder SDK's settings of a local video to compress: the video's
 * path.
 */
package mabeijianxi.camera.model;

public final class LocalMediaConfig {

    private final String videoPath;

    public LocalMediaConfig(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
