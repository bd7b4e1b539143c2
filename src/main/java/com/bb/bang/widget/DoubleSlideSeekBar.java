/*
 * Keeps two positions, mLow and mHigh, in 0..1 and maps them to x coordinates inset by the thumb
 * radius, so both thumbs stay inside the view. onTouchEvent converts the touch x back to 0..1 and
 * picks the nearer thumb on ACTION_DOWN. It moves only that thumb until the next down and never
 * lets low pass high. No listener is notified; the range is only redrawn.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bb.bang.utils.DisplayUtil;

/**
 * 双滑块进度条：两个滑块分别拖动，圈出一段范围（视频预览页的剪辑范围条）
 */
public class DoubleSlideSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbRadius = DisplayUtil.dip2px(8);
    /** 两个滑块的位置，0..1 */
    private float mLow = 0f;
    private float mHigh = 1f;
    private boolean mDraggingLow;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(4 * mThumbRadius, heightMeasureSpec));
    }

    /**
     * With a width of 200px and a radius of 16px, value 0 maps to 16, 1 to 184 and 0.5 to 100.
     */
    private float xOf(float value) {
        return mThumbRadius + value * (getWidth() - 2 * mThumbRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(1), y, mPaint);
        mPaint.setColor(Color.parseColor("#ff9c00"));
        canvas.drawLine(xOf(mLow), y, xOf(mHigh), y, mPaint);
        canvas.drawCircle(xOf(mLow), y, mThumbRadius, mPaint);
        canvas.drawCircle(xOf(mHigh), y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of xOf, clamped to 0..1 so dragging past either end pins the thumb; max(1, ...)
        // avoids dividing by zero or by a negative span on very narrow views.
        float value = Math.max(0f, Math.min(1f, (event.getX() - mThumbRadius) / Math.max(1, getWidth() - 2 * mThumbRadius)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ties go to the low thumb, and the choice holds for the move and up events that
            // follow.
            mDraggingLow = Math.abs(value - mLow) <= Math.abs(value - mHigh);
        }
        if (mDraggingLow) {
            mLow = Math.min(value, mHigh);
        } else {
            mHigh = Math.max(value, mLow);
        }
        invalidate();
        return true;
    }
}
