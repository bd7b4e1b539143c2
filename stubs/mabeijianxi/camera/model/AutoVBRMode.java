/*
 * Stand-in for the small-video recorder SDK's automatic-bitrate encoding mode, with an optional
 * quality level.
 */
package mabeijianxi.camera.model;

public class AutoVBRMode {

    private final int crf;

    public AutoVBRMode() {
        this(0);
    }

    public AutoVBRMode(int crf) {
        this.crf = crf;
    }
}
