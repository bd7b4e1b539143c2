/*
 * Stand-in for the small-video recorder SDK's finished video, under the short name the code
 * calls: b() the video file's path, c() its screenshot's path.
 */
package mabeijianxi.camera.model;

public final class b_2 {

    private final String videoPath;
    private final String screenshotPath;

    public b_2(String videoPath, String screenshotPath) {
        this.videoPath = videoPath;
        this.screenshotPath = screenshotPath;
    }

    public String b() {
        return videoPath;
    }

    public String c() {
        return screenshotPath;
    }
}
