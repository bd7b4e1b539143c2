/*
 * Stand-in for the small-video recorder SDK's recording settings and their builder, under the
 * short names the code calls (builder a_2; its setters a/b/d/f/g and build a()). The recorder
 * screen that reads them is not part of the stand-in, so the values are only kept.
 */
package mabeijianxi.camera.model;

public final class MediaRecorderConfig {

    private final AutoVBRMode modeA;
    private final AutoVBRMode modeB;
    private final int intA;
    private final int intB;
    private final int intD;
    private final int intF;
    private final int intG;

    private MediaRecorderConfig(a_2 builder) {
        modeA = builder.modeA;
        modeB = builder.modeB;
        intA = builder.intA;
        intB = builder.intB;
        intD = builder.intD;
        intF = builder.intF;
        intG = builder.intG;
    }

    public static class a_2 {
        private AutoVBRMode modeA;
        private AutoVBRMode modeB;
        private int intA;
        private int intB;
        private int intD;
        private int intF;
        private int intG;

        public a_2 a(AutoVBRMode mode) {
            modeA = mode;
            return this;
        }

        public a_2 b(AutoVBRMode mode) {
            modeB = mode;
            return this;
        }

        public a_2 a(int value) {
            intA = value;
            return this;
        }

        public a_2 b(int value) {
            intB = value;
            return this;
        }

        public a_2 d(int value) {
            intD = value;
            return this;
        }

        public a_2 f(int value) {
            intF = value;
            return this;
        }

        public a_2 g(int value) {
            intG = value;
            return this;
        }

        public MediaRecorderConfig a() {
            return new MediaRecorderConfig(this);
        }
    }
}
