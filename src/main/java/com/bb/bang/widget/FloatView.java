/*
 * Shows one ImageView as a small square window added straight to the WindowManager. It starts in
 * the screen's bottom-right corner, above a given bottom padding, and the user can drag it; on
 * release it snaps to the left or right edge. createFloatView must run first, because it builds
 * the view, the layout params and the screen size that setPaddingBottom, the touch listener,
 * setVisibility and setImageResource all use. The touch listener and the click wrapper share
 * mDraging, so a touch that became a drag does not also fire the user's click. removeFloatView
 * detaches the window and drops both references, which hideFloatView and showFloatView check
 * before acting.
 */
package com.bb.bang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.bang.R;

public class FloatView {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private Context mContext;
    private ImageView mImage;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mSize;
    /**
     * Touch-down point in the view's own coordinates. During a move it is subtracted from the raw
     * screen position, so the window's corner keeps the same offset from the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private View.OnClickListener mOnClickListener;
    /**
     * Reset to false on every ACTION_DOWN and set to true once a move passes the threshold; the
     * click wrapper reads it when the click arrives after ACTION_UP.
     */
    private boolean mDraging;

    public FloatView(Context context){
        mContext = context;
    }

    @SuppressLint("InflateParams")
    public void createFloatView(int paddingBottom,int size){
        mImage = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.floatview, null);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // FLAG_NOT_FOCUSABLE keeps key input away from this window, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside its bounds reach the windows behind it.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWmParams.format = PixelFormat.TRANSLUCENT;
        mSize=size;
        mWmParams.width = mSize;
        mWmParams.height = mSize;
        // With LEFT|TOP gravity, x and y are offsets of the window's top-left corner from the
        // screen's top-left, which the placement maths below relies on.
        mWmParams.gravity = Gravity.LEFT|Gravity.TOP;

        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // Example: screen 1080x1920, size 150, paddingBottom 200 gives x=930 and y=1570, the
        // bottom-right corner lifted by the padding.
        mWmParams.x = mScreenWidth-mSize;
        mWmParams.y = mScreenHeight - mSize-paddingBottom;

        mImage.setBackgroundColor(Color.TRANSPARENT);

        mImage.setVisibility(View.VISIBLE);
        // The touch listener runs before the view's own click handling; it returns false, so the
        // click still fires after a tap.
        mImage.setOnTouchListener(mOnTouchListener);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's listener is called only for taps: a touch that moved far enough left
                // mDraging true, and the click is dropped.
                if (! mDraging && mOnClickListener!=null) {
                    mOnClickListener.onClick(view);
                }
            }
        });

        mWindowManager.addView(mImage, mWmParams);
    }



    public void setOnClickListener(View.OnClickListener listener){
        mOnClickListener =listener;
    }

    public void removeFloatView(){
        if (mWindowManager != null && mImage!=null) {
            mWindowManager.removeViewImmediate(mImage);
            mImage = null;
            mWindowManager = null;
        }
    }

    public void hideFloatView(){
        if (mWindowManager != null && mImage!=null && mImage.isShown()) {
            mImage.setVisibility(View.GONE);
        }
    }

    public void showFloatView(){
        if (mWindowManager != null && mImage!=null && !mImage.isShown()) {
            mImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes y with the same formula as createFloatView and leaves x unchanged; it needs
     * createFloatView to have run already.
     */
    public void setPaddingBottom(int paddingBottom){
        mWmParams.y = mScreenHeight - mSize-paddingBottom;
        mWindowManager.updateViewLayout(mImage, mWmParams);
    }

    public void setVisibility(int visibility) {
        mImage.setVisibility(visibility);
    }

    public void setImageResource(@DrawableRes int res) {
        mImage.setImageResource(res);
    }

    private View.OnTouchListener mOnTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int currentX = (int) motionEvent.getRawX();
            int currentY = (int) motionEvent.getRawY();
            switch(motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = motionEvent.getX();
                    mTouchStartY = motionEvent.getY();
                    mWindowManager.updateViewLayout(mImage, mWmParams);
                    mDraging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Snaps to the nearer edge. With a 1080-pixel screen, x=600 becomes 1080 and
                    // x=400 becomes 0.
                    if (mWmParams.x >= mScreenWidth / 2) {
                        mWmParams.x = mScreenWidth;
                    } else if (mWmParams.x < mScreenWidth / 2) {
                        mWmParams.x = 0;
                    }
                    mWindowManager.updateViewLayout(mImage, mWmParams);
                    mTouchStartX = mTouchStartY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mMoveStartX = motionEvent.getX();
                    float mMoveStartY = motionEvent.getY();
                    // Both axes must move more than 3 pixels from the down point at once, so a
                    // purely horizontal or purely vertical move never starts a drag.
                    if(Math.abs(mTouchStartX- mMoveStartX) > 3 && Math.abs(mTouchStartY- mMoveStartY) > 3) {
                        mDraging=true;
                        // Example: raw x 500 with a touch start of 40 puts the window's left edge
                        // at 460.
                        mWmParams.x = (int) (currentX - mTouchStartX);
                        mWmParams.y = (int) (currentY - mTouchStartY);
                        mWindowManager.updateViewLayout(mImage, mWmParams);
                    }
                    break;
            }
            // Returning false leaves the event to the view itself, which is what lets onClick
            // fire.
            return false;
        }
    };

}
