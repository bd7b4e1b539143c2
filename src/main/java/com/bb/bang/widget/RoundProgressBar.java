/*
 * Draws a grey circle, an orange arc from the top for progress out of 100, and the percentage in
 * the centre.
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
 * 上传进度圆环（0..100），中间显示百分比
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStroke = DisplayUtil.dip2px(4);
    private int mProgress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * postInvalidate lets this be called from a non-UI thread; values are clamped to 0..100.
     */
    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the full stroke leaves half a stroke of margin outside the ring. Example: a
        // 100 by 100 view with an 8 px stroke gives radius 42, so the stroke spans 38 to 46 px
        // from the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mStroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.parseColor("#ff9c00"));
        // Progress 30 sweeps 360 * 30 / 100 = 108 degrees clockwise from 12 o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // The text size is half the radius, so the label scales with the view.
        mPaint.setTextSize(radius / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
