/*
 * Draws two vertical and two horizontal semi-transparent white lines at the thirds of the view,
 * splitting it into a 3x3 grid.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍摄取景的九宫格辅助线
 */
public class CameraGrid extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#80ffffff"));
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // i takes only 1 and 2, so the borders are not drawn: a 300px wide view gets vertical
        // lines at x=100 and x=200.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(width * i / 3f, 0, width * i / 3f, height, mPaint);
            canvas.drawLine(0, height * i / 3f, width, height * i / 3f, mPaint);
        }
    }
}
