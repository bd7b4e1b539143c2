/*
 * Shows a one-time guide over an activity: a dimmed layer with a clear hole over one target view
 * and captions placed around it. show() works out the target's bounds relative to the activity's
 * content frame, builds the mask, and places each caption by its anchor and offsets. It then adds
 * the mask over the content. A touch on the mask calls dismiss(), which removes the layer and
 * reports to the listener. At most one mask exists per Guide; settings are read straight from the
 * builder, which is not copied.
 */
package com.bb.bang.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层：盖在界面上的半透明遮罩，目标控件处留出高亮区，旁边放说明部件；点击后消失
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * true 时目标不在窗口可见区内就不显示
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        View target = mBuilder.targetView;
        // A second show() while the mask is still up does nothing, and so does a guide built
        // without a target.
        if (target == null || mMaskView != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] targetLoc = new int[2];
        int[] contentLoc = new int[2];
        // Both locations are in window coordinates; subtracting the content frame's location gives
        // coordinates inside the mask, which fills that frame.
        target.getLocationInWindow(targetLoc);
        content.getLocationInWindow(contentLoc);
        // Example: a target at window (40, 300), 200x60, with content at (0, 75) gives the rect
        // (40, 225)-(240, 285).
        Rect targetRect = new Rect(targetLoc[0] - contentLoc[0], targetLoc[1] - contentLoc[1],
                targetLoc[0] - contentLoc[0] + target.getWidth(), targetLoc[1] - contentLoc[1] + target.getHeight());
        // When the check is on, a target wholly outside the content frame means nothing is shown
        // and no listener is called.
        if (mShouldCheckLocInWindow && !Rect.intersects(targetRect, new Rect(0, 0, content.getWidth(), content.getHeight()))) {
            return;
        }
        int padding = mBuilder.highTargetPadding;
        // A negative inset grows the rect: padding 8 turns the example into (32, 217)-(248, 293).
        targetRect.inset(-padding, -padding);

        mMaskView = new MaskView(activity, targetRect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Math.max(0, targetRect.left + component.getXOffset());
            // The caption must be measured first so a top-anchored caption can sit its own height
            // above the target.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (component.getAnchor() == Component.ANCHOR_TOP) {
                // Example: target top 217, caption height 60 and offset -30 give a top margin of
                // 127; a result below 0 is clamped to the top edge.
                lp.topMargin = Math.max(0, targetRect.top - view.getMeasuredHeight() + component.getYOffset());
            } else {
                // A bottom-anchored caption is not clamped, so a target near the bottom can push
                // it off screen.
                lp.topMargin = targetRect.bottom + component.getYOffset();
            }
            mMaskView.addView(view, lp);
        }
        // Added last, so the mask lies above every existing child of the content frame.
        content.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.onVisibilityChangedListener != null) {
            mBuilder.onVisibilityChangedListener.onShown();
        }
    }

    /**
     * Safe to call repeatedly: after the first call the mask is null and later calls return at
     * once.
     */
    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        // Clearing the mask lets the same Guide be shown again.
        mMaskView = null;
        if (mBuilder.onVisibilityChangedListener != null) {
            mBuilder.onVisibilityChangedListener.onDismiss();
        }
    }

    /**
     * An inner class, so it reads the builder's settings at draw and touch time and calls the
     * outer dismiss().
     */
    private class MaskView extends FrameLayout {

        private final Paint mPaint = new Paint();
        private final Rect mTarget;

        MaskView(Context context, Rect target) {
            super(context);
            mTarget = target;
            // A FrameLayout skips onDraw by default; without this the dim layer would never be
            // painted.
            setWillNotDraw(false);
            mPaint.setColor(Color.argb(mBuilder.alpha, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBuilder.overlayTarget) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
                return;
            }
            // 四块遮住目标以外的区域
            canvas.drawRect(0, 0, getWidth(), mTarget.top, mPaint);
            // Example: with the hole at (100, 200)-(300, 260), the bands cover everything above
            // 200 and below 260 across the whole width, then x < 100 and x > 300 between them.
            canvas.drawRect(0, mTarget.bottom, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, mTarget.top, mTarget.left, mTarget.bottom, mPaint);
            canvas.drawRect(mTarget.right, mTarget.top, getWidth(), mTarget.bottom, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch anywhere on the mask, hole included, closes the guide.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || (mBuilder.outsideTouchable && event.getAction() == MotionEvent.ACTION_DOWN)) {
                dismiss();
            }
            // When outside touches pass through, the event is not consumed, so the views beneath
            // still get it.
            return !mBuilder.outsideTouchable;
        }
    }
}
