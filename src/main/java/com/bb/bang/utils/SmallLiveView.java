/*
 * Lets the user drag a RelativeLayout around the screen with one finger. onTouchEvent moves the
 * view by the raw finger movement since the last event and calls layout directly, keeping the view
 * inside the screen size read from display metrics. setNeedMove(false) stops dragging, but the
 * view still consumes every touch event.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SmallLiveView extends RelativeLayout {

	/**
	 * Static defaults that each constructor overwrites with the current display metrics; the
	 * values are shared by all instances.
	 */
	private static int screenWidth = 720;
	private static int screenHeight = 1280;
	private int lastX = 0;
	private int lastY = 0;
	private boolean needMove = true;

	public SmallLiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	public void setNeedMove(boolean needMove) {
		this.needMove = needMove;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (needMove) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:

				// Raw screen coordinates are used so the delta does not change as the view itself
				// moves under the finger.
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				int l = getLeft() + dx;
				int b = getBottom() + dy;
				int r = getRight() + dx;
				int t = getTop() + dy;

				// Each edge is clamped while the view keeps its size: with width 200, a computed
				// left of -30 becomes left 0 and right 200. Left and top are checked before right
				// and bottom.
				if (l < 0) {
					l = 0;
					r = l + getWidth();
				}

				if (r > screenWidth) {
					r = screenWidth;
					l = r - getWidth();
				}

				if (t < 0) {
					t = 0;
					b = t + getHeight();
				}

				if (b > screenHeight) {
					b = screenHeight;
					t = b - getHeight();
				}

				layout(l, t, r, b);
				// Resetting the last position after each move keeps the next delta incremental
				// rather than measured from the touch-down point.
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_UP:
				break;
			}
		}
		// Returns true in every case, including when dragging is off, so the gesture is never
		// passed on to views behind this one.
		return true;
	}

}
