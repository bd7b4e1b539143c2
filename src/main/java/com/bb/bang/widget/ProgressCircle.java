/*
 * Draws a faint full ring, an orange arc clockwise from the top for the progress share, and the
 * integer percentage in the middle, all sized from the view's shorter side.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bb.bang.utils.DisplayUtil;

/**
 * 圆环进度，中间显示百分比
 */
public class ProgressCircle extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStroke = DisplayUtil.dip2px(3);
    private int mProgress;
    private int mMax = 100;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, int max) {
        // A max of zero or less falls back to 100, and progress is clamped into 0..max, so onDraw
        // never divides by zero.
        mMax = max <= 0 ? 100 : max;
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The oval is a square of the shorter side, centred and inset by half the stroke so the
        // ring stays inside the view. Example: a 200 by 100 view with stroke 6 gives 53, 3, 147,
        // 97.
        mOval.set(mStroke / 2 + (getWidth() - size) / 2, mStroke / 2 + (getHeight() - size) / 2,
                (getWidth() + size) / 2 - mStroke / 2, (getHeight() + size) / 2 - mStroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(Color.parseColor("#33000000"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff9c00"));
        // -90 degrees starts the sweep at 12 o'clock; 25 of 100 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The long literal keeps mProgress * 100 from overflowing int; 1 of 3 shows "33%".
        String text = mProgress * 100L / mMax + "%";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
