/*
 * Draws a horizontal bar on one line: the filled part, an integer percentage label at its end,
 * then the remaining part. The setters keep max above zero and progress within 0..max, and then
 * redraw.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bb.bang.utils.DisplayUtil;

/**
 * 带百分比数字的横向进度条：已完成段、百分比文字、未完成段
 */
public class NumberProgressBar extends View {

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight = DisplayUtil.dip2px(2);
    private final float mTextOffset = DisplayUtil.dip2px(3);
    private int mMax = 100;
    private int mProgress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedPaint.setColor(Color.parseColor("#ff9c00"));
        mUnreachedPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint.setColor(Color.parseColor("#ff9c00"));
        mTextPaint.setTextSize(DisplayUtil.sp2px(10));
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Non-positive values are ignored, which keeps the division by mMax in onDraw away from zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    /**
     * Out-of-range values are dropped, not clamped.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= mMax) {
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the taller of one text line and the bar, plus vertical padding;
        // resolveSize lets an exact or at-most spec override it.
        int height = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates: progress 37 of max 200 gives 3700 / 200 = 18, shown as
        // "18%".
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The fill scales over the width left after the label and its two gaps. Example: width
        // 300, label 20 and gap 3 leave 274, so 50 of 100 ends the fill at left + 137.
        float reachedEnd = left + (width - textWidth - 2 * mTextOffset) * mProgress / mMax;
        // At zero progress the end equals left, so no filled rectangle is drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
        // vertically on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At full progress unreachedStart equals left + width, so the grey part is skipped.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, left + width, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
