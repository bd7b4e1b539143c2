// Stand-in for the fisheye (panorama) renderer of the com.eapil.lib SDK under its short name
// com.eapil.lib.j, used by EapilRenderView; the real one renders through a native library. This
// one keeps the mode, view angles and the last frame it is given, and draws a blank frame.
// Own code.
package com.eapil.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class j {

    private final Context context;
    private String mode = "ball";
    private String template;
    private float[] angles = new float[3];
    private int frameWidth;
    private int frameHeight;
    private boolean released;

    public j(Context context) {
        this.context = context;
    }

    /** init */
    public void a() {
        released = false;
    }

    /** EGL context factory (GLES 2) */
    public class a_2 implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attrs = {0x3098, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrs);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** renderer */
    public class b_2 implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public void d(boolean enable) {
    }

    public void a(float a, float b, float c, float d, float e, float f, float g) {
    }

    /** ball mode */
    public void e() {
        mode = "ball";
    }

    public void e(float a, float b, float c) {
    }

    /** view angles from the rotation sensor */
    public void c(float x, float y, float z) {
        angles = new float[]{x, y, z};
    }

    /** zoom */
    public void a(short scale) {
    }

    /** touch up */
    public void c() {
    }

    /** frame data */
    public void b(byte[] data, int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void j() {
        mode = "wide";
    }

    public void i() {
        mode = "plant";
    }

    public void k() {
        mode = "vr";
    }

    public void h() {
        mode = "four";
    }

    /** saves the current view as a PNG */
    public void a(String filename, boolean zoomed) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(frameWidth, 1), Math.max(frameHeight, 1), Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(filename)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /** attitude */
    public void a(float x, float y, float z) {
        angles = new float[]{x, y, z};
    }

    /** drag */
    public void b(int x, int y) {
    }

    /** touch down */
    public void a(int x, int y) {
    }

    public void e(boolean cover) {
    }

    /** watermark pixels */
    public void c(byte[] data, int width, int height) {
    }

    public void f(boolean keep) {
    }

    /** watermark position and size */
    public void f(float x, float y, float size) {
    }

    /** template for the camera id */
    public void a(String id, String template) {
        this.template = template;
    }

    /** release */
    public void b() {
        released = true;
    }
}
