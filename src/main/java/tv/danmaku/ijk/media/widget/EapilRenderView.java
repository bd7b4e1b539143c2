/*
 * Displays frames in one of several named modes through a j object, and turns touch gestures into
 * calls on it; in VR or ORTH mode, rotation-vector readings are turned into calls as well. The
 * string current_mode chooses which inputs are used. The int currentMode marks a running
 * two-finger gesture, so single-finger scrolls are ignored until the finger lifts.
 * setVideoTemplate hands the j object to native code from the fisheye library, which the static
 * block loads before any instance exists. After destoryView drops the object, getEapilRenderView
 * returns 0 and most public methods do nothing until setVideoTemplate builds a new one.
 */
package tv.danmaku.ijk.media.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.eapil.lib.j;

import java.nio.ByteBuffer;

public class EapilRenderView extends GLSurfaceView implements SensorEventListener {
    private static final String TAG = EapilRenderView.class.getSimpleName();

    /**
     * Values of currentMode: scaleMode while two fingers move, moveMode once they lift after a
     * pinch.
     */
    private static final int scaleMode = 1;
    private static final int moveMode = 2;

    private int currentMode;//当前模式 1-多点拖拽，2-单点拖拽
    private j eapilRender = null;

    private float[] rotationMatrix = new float[16];
    private float[] orientationValues = new float[3];

    private float baseValue;  //用于两点拖拽模式时，计算两点冲开的距离变量
    private PointF startPoint = new PointF();  //记录按下时的坐标
    private PointF startMovePoint = new PointF();  //记录移动时的坐标
    private GestureDetector mGestureDetector;

    private SensorManager sensorManager = null;
    private Sensor vectorSensor;

    // 模式
    private static final String WIDEMODE="WIDEMODE";
    private static final String FOURSCREEN="FOURSCREEN";
    private static final String VRMODE="VRMODE";
    private static final String ORTHMODE="ORTHMODE";
    private static final String PLANTMODE="PLANTMODE";
    private static final String THREESCREEN="THREESCREEN";
    private static final String TWOSCREEN="TWOEEN";
    private static final String NORMALMODE="NORMALMODE";

    private String current_mode;

    private HandlerThread decodeThread;
    // 是否需要渲染
    private boolean hasTranslateData=true;


    public  EapilRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGLSurfaceView();

    }

    public EapilRenderView(Context context) {
        this(context, null);
        DebugLog.d(TAG, "VIDEO:" +"  EapilRenderView " );
    }


    /**
     * initSensor runs first because it sets current_mode, which every touch and sensor handler
     * dereferences.
     */
    private void initGLSurfaceView() {
        DebugLog.d(TAG, "VIDEO:"+" initGLSurfaceView " );
        initSensor();
        initRenders();
    }

    private void initSensor(){
        mGestureDetector = new GestureDetector(getContext().getApplicationContext(), new MotionGestureListener());
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        vectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        current_mode=NORMALMODE;
    }

    private void initRenders(){
        eapilRender = new j(getContext().getApplicationContext());
        eapilRender.a();
        // GLSurfaceView needs the client version and the context factory set before setRenderer,
        // which starts the render thread.
        setEGLContextClientVersion(2);
        setEGLContextFactory(eapilRender.new  a_2());
        setRenderer(eapilRender.new  b_2());
        eapilRender.d(true);
        eapilRender.a(4.0f,4.0f,1.0f,12.0f,4.0f,364.0f,34.0f);
        eapilRender.e();
        eapilRender.e(0.5f,3.0f,2.0f);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (current_mode.equals(VRMODE) ||current_mode.equals(ORTHMODE)) {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(rotationMatrix , event.values);
                SensorManager.getOrientation(rotationMatrix, orientationValues);
                // getOrientation fills azimuth, pitch and roll in radians, converted here to
                // degrees. Example in ORTHMODE: roll 0, azimuth 45 and pitch -30 give c(90, 45,
                // -60). VRMODE passes the same first two values with 0.
                float yaxis =(float) Math.toDegrees(orientationValues[0]);  // 方向角
                float xaxis =(float) Math.toDegrees(orientationValues[1]);  // 倾斜角
                float zaxis =(float) Math.toDegrees(orientationValues[2]);  // 滚转角

                if(eapilRender!=null){
                    if (current_mode.equals(VRMODE)){
                        eapilRender.c(zaxis + 90, yaxis, 0);
                    }else if (current_mode.equals(ORTHMODE)){
                        eapilRender.c(zaxis + 90,yaxis,Math.abs(xaxis) - 90);
                }

                }

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (eapilRender != null) {
            //多点触摸时，处理放大缩小
            if (event.getAction() == MotionEvent.ACTION_MOVE && !current_mode.equals(VRMODE) && event.getPointerCount() == 2) {
                // Marking scaleMode makes onScroll ignore single-point moves until ACTION_UP
                // switches back to moveMode.
                currentMode = scaleMode;
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                DebugLog.dfmt(TAG,"onTouchEvent x:%f   ====   y:%f  ",x,y);
                //当前两点间的距离
                float value = (float) Math.sqrt(x * x + y * y);
                // 如果baseValue == 0说明前一个状态不是多点触摸
                if (baseValue == 0) {
                    // baseValue holds the distance at the first two-finger move and stays fixed
                    // for the rest of the gesture. Scale is therefore measured against the start,
                    // not against the previous event.
                    baseValue = value;
                } else {
                    //当前距离与上次距离有变化时计算缩放比
                    if (value - baseValue >= 10 || value - baseValue <= -10) {
                        // Changes under 10 pixels are ignored. Example: start 200 and now 300
                        // gives scale 1.5 and a(150), while now 100 gives 0.5 and a(-50). The sign
                        // tells spreading from pinching.
                        float scale = value / baseValue;
                        if (scale> 1) {
                            eapilRender.a((short)(scale*100));
                        } else {
                            eapilRender.a((short)( -scale*100));
                        }
                    }
                }
            } else {
                //如果是一个手指触摸屏幕，调用手势识别
                if (event.getPointerCount() < 2){
                    // Only events with fewer than two pointers reach the detector, so onDown and
                    // onScroll never see a two-finger event.
                    mGestureDetector.onTouchEvent(event);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Every ACTION_UP calls c() on the j object, and ends a pinch by restoring
                    // moveMode.
                    eapilRender.c();
                    if (currentMode == scaleMode) {
                        currentMode = moveMode;
                    }
                }
            }

        }

        // Returning true claims the whole gesture, so the view keeps receiving the moves and the
        // final ACTION_UP.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public void setVideoCover(byte[] srcData,int srcWith,int srcHeight,String mode){
       if(eapilRender!=null){
           DebugLog.dfmt(TAG, "renderTranslateRGBData : entry  %d    %d", srcWith,srcHeight);
           // The template from mode is applied again on every call, before the frame bytes and
           // size are handed over.
           setVideoTemplate(mode);
           eapilRender.b(srcData,srcWith,srcHeight);
       }
    }

    public void renderBall(){
        if(eapilRender!=null){
            // Each render method sets current_mode before setSensorEnable, which reads it to
            // decide on registration; only renderVR asks for the sensor.
            current_mode=NORMALMODE;
            eapilRender.e(0.5f,3.0f,2.0f);
            setSensorEnable(false);
            eapilRender.e();
        }
    }

    public void renderWideScreen(){
        if(eapilRender!=null){
            current_mode=WIDEMODE;
            eapilRender.e(0.5f,3.0f,2.0f);
            setSensorEnable(false);
            eapilRender.j();
        }
    }

    public void renderSmallPlant(){
        if(eapilRender!=null){
            current_mode=PLANTMODE;
            setSensorEnable(false);
            eapilRender.i();
        }
    }

    public void renderVR(){
        if(eapilRender!=null){
            current_mode=VRMODE;
            setSensorEnable(true);
            eapilRender.k();
        }
    }

    public void renderFourScreen(){
        if(eapilRender!=null){
            current_mode=FOURSCREEN;
            setSensorEnable(false);
            eapilRender.e(0.5f,3.0f,1.0f);
            eapilRender.h();
        }
    }

    public void takePicture(String filename,boolean isZoomed){
        if(eapilRender!=null){
            eapilRender.a(filename,isZoomed);
        }
    }

    public void attitudeAction(float gls){
        if(eapilRender!=null){
            float lat = gls;
            // 360 maps to 0 so both ends of a full turn give the same call. Other values pass
            // unchanged, for example 90 stays 90.
            if (gls==360)
                lat=0;
            eapilRender.a(0f, lat, 0);
        }
    }


    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (eapilRender != null) {
                // In VR mode the scroll is consumed with no call. Otherwise the current absolute
                // point, not the scroll distance, goes to b() unless a pinch is running.
                if (current_mode.equals(VRMODE)){
                    return true;
                }
                if (currentMode != scaleMode) {
                    float x = e2.getX();
                    float y = e2.getY();
                    startMovePoint.x = x;
                    startMovePoint.y = y;
                    eapilRender.b((int)x,(int)y);
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (eapilRender != null) {
                // Resetting baseValue lets the next two-finger move record a fresh starting
                // distance.
                baseValue = 0;
                startMovePoint.x = e.getX();
                startPoint.x = e.getX();
                startMovePoint.y = e.getY();
                startPoint.y = e.getY();
                eapilRender.a((int)e.getX(),(int)e.getY());
            }
            return true;
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private byte[] getPixelsBGRA(Bitmap image) {
        // The bytes keep the bitmap's own in-memory pixel layout, copied without conversion.
        // getByteCount needs API 12, hence the target annotation.
        ByteBuffer byteBuffer = ByteBuffer.allocate(image.getByteCount());
        image.copyPixelsToBuffer(byteBuffer);
        byte[] byteArray = byteBuffer.array();
        return byteArray;
    }


    public void setWaterMark(Bitmap bitmap,float offxset,float offyset,float size){
        if(eapilRender!=null){
            byte[] pixData = getPixelsBGRA(bitmap);
            eapilRender.e(false);
            eapilRender.c(pixData, bitmap.getWidth(),
                    bitmap.getHeight());
            //不覆盖原图形
            eapilRender.f(true);
            // x y 位置 size 比例
            eapilRender.f(offxset, offyset, size);
        }
    }
    public void setVideoTemplate(String mode){
        // Rebuilds the j object if destoryView dropped it, then hands it to native code before the
        // mode is applied.
        if(eapilRender==null){
            initRenders();
        }

        setRenderInit(eapilRender);
        eapilRender.a("111111111",mode);

    }


    private void setRenderInit(j renderer) {
        DebugLog.dfmt(TAG, "setRenderInit ===================");
        _setRenderInit(renderer);
    }

    /**
     * Bound in the fisheye library loaded by the static block; it receives the j object as a plain
     * Object.
     */
    private  native void _setRenderInit(Object o);

    private void setSensorEnable(boolean sensorEnable){
        // Unregistering first means a mode switch never leaves an old registration. The sensor
        // comes back only when asked for and the mode is VR or ORTH.
        sensorManager.unregisterListener(this);
        if(sensorEnable&&(current_mode.equals(VRMODE)||current_mode.equals(ORTHMODE))){
            sensorManager.registerListener(this, vectorSensor, SensorManager.SENSOR_DELAY_GAME);
        }

    }

    /**
     * 销毁渲染线程
     */
    public void destoryView(){
        hasTranslateData=false;
        DebugLog.dfmt(TAG, "destoryView ===================");
        sensorManager.unregisterListener(this);
        if(eapilRender != null){
            // b() is called on the j object before the reference is cleared; afterwards
            // getEapilRenderView returns 0.
            eapilRender.b();
            eapilRender=null;
        }
    }

    /**
     * 判断全景渲染对象是否存在（1 存在，0 不存在），为 0 时需要 setVideoTemplate 设置播放模版。
     */
    public  int getEapilRenderView(){
        return ((eapilRender==null)?0:1);
    }

    static {
        // Runs when the class loads, so _setRenderInit can bind before any instance calls it.
        System.loadLibrary("fisheye");
    }

}
