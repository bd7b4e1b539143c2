/*
 * Draws the recorded clip segments of a MediaObject from left to right. Each segment's width is
 * its share of the maximum duration, a 1 dp gap follows each one, and parts flagged remove are
 * filled red.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bb.bang.utils.DisplayUtil;
import com.yixia.camera.model.MediaObject;

/**
 * 分段录制进度条：按片段时长（毫秒）占最长时长的比例画出已录的各段（标记删除的一段为红色），段间留白
 */
public class ProgressView extends View {

    private final Paint mPaint = new Paint();
    private final int mGap = DisplayUtil.dip2px(1);
    private MediaObject mMediaObject;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#33000000"));
        // A missing object or a non-positive max duration leaves only the background and avoids
        // dividing by zero.
        if (mMediaObject == null || mMediaObject.getMaxDuration() <= 0) {
            return;
        }
        float max = mMediaObject.getMaxDuration();
        float left = 0;
        for (MediaObject.MediaPart part : mMediaObject.getMedaParts()) {
            // Example: max 10000 ms, view 500 px, a part from 2000 to 4000 ms gives 2000 * 500 /
            // 10000 = 100 px.
            float width = (part.endTime - part.startTime) * getWidth() / max;
            mPaint.setColor(part.remove ? Color.RED : Color.parseColor("#ff9c00"));
            canvas.drawRect(left, 0, left + width, getHeight(), mPaint);
            left += width + mGap;
        }
    }
}
