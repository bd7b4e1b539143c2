/*
 * Lets a text view react to taps on its right-hand compound drawable separately from taps on the
 * text. Only the finger-up event is checked: if a listener is set and the up lands inside the
 * drawable's strip, the listener runs and the event is consumed. Every other touch goes to the
 * normal text view handling.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 右侧图标可单独点击的 TextView
 */
public class XTextView extends AppCompatTextView {

    private DrawableRightListener mRightListener;

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events are not tested, so a press that starts on the text and ends on the
        // icon still counts as an icon tap.
        if (event.getAction() == MotionEvent.ACTION_UP && mRightListener != null) {
            // Compound drawables come back in left, top, right, bottom order, so index 2 is the
            // right one.
            Drawable right = getCompoundDrawables()[2];
            // The hit strip runs from the icon's left edge to the view's right edge, e.g. width
            // 600, right padding 20 and a 48 px icon give x >= 532.
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mRightListener.onDrawableRightClick(this);
                // Returning true here keeps the ordinary click listener from also firing.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(android.view.View view);
    }
}
