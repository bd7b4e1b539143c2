/*
 * Draws mCount dots of radius mRadius, mSpace apart and centred in the view, with the dot at
 * mSelection in white and the rest semi-transparent. setCount triggers both remeasure and redraw
 * because the width depends on the count; setSelection only redraws.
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
 * 页面指示点：一排小圆点，选中的为白色
 */
public class DotView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius = DisplayUtil.dip2px(3);
    private final int mSpace = DisplayUtil.dip2px(8);
    private int mCount;
    private int mSelection;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 3 dots with a 3dp radius and 8dp spacing give 3*6 + 2*8 = 34dp plus horizontal padding;
        // with 0 dots max(0, count - 1) keeps the gap from going negative, leaving only padding.
        int width = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace + getPaddingLeft() + getPaddingRight();
        int height = 2 * mRadius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace;
        // The row is centred in the full width, ignoring padding, and x starts at the first dot's
        // centre; a selection outside 0..mCount-1 leaves every dot dimmed.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.WHITE : Color.parseColor("#80ffffff"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpace;
        }
    }
}
