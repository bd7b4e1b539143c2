/*
 * Detects a quick rightward horizontal swipe and finishes the host activity. The caller must feed
 * handleTouchEvent every event of a gesture, starting with ACTION_DOWN. Each event is added to a
 * VelocityTracker that is created when first needed; on ACTION_UP the distance and speed since the
 * down point are checked against the thresholds, and the tracker is then recycled.
 */
package com.bb.bang.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * @desc: 侧滑返回工具类
 */
public class SwipeBackHelper {

    /**
     * Distances are in pixels; speeds are in pixels per second, because the velocity is computed
     * over a 1000 ms unit.
     */
    private static final int X_DISTANCE_MIN = 50;

    private static final int Y_DISTANCE_MIN = 100;

    private static final int X_SPEED_MIN = 500;

    private static final int Y_SPEED_MIN = 1000;

    private VelocityTracker mVelocityTracker;

    private Activity mContext;

    /**
     * Raw screen position of the last ACTION_DOWN, used as the start point for the ACTION_UP
     * distance check.
     */
    private float xDown;

    private float yDown;

    public SwipeBackHelper(Activity activity) {
        mContext = activity;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        boolean result = false;
        createVelocityTracker(event);
        float xTemp;
        float yTemp;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                xTemp = event.getRawX();
                yTemp = event.getRawY();
                int xDistance = (int) (xTemp - xDown);
                int yDistance = (int) (yTemp - yDown);
                mVelocityTracker.computeCurrentVelocity(1000);
                int xSpeed = Math.abs((int) mVelocityTracker.getXVelocity());
                int ySpeed = Math.abs((int) mVelocityTracker.getYVelocity());
                // The swipe must move right by more than 50 px, stay within 100 px vertically
                // either way, and be faster than 500 px/s horizontally but slower than 1000 px/s
                // vertically. For example, dx 120, dy 40, x speed 800 and y speed 300 finishes the
                // activity, while dx -120 does not.
                if (xDistance > X_DISTANCE_MIN && yDistance < Y_DISTANCE_MIN && yDistance > -Y_DISTANCE_MIN &&
                        ySpeed < Y_SPEED_MIN && xSpeed > X_SPEED_MIN) {
                    result = true;
                }
                if (result) {
                    mContext.finish();
                }
                recycleVelocityTracker();
                break;
        }
        // True only for the ACTION_UP that finished the activity; every other event returns false.
        return result;
    }

    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Nulling the field lets the next gesture obtain a fresh tracker in createVelocityTracker.
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
