package com.bb.bang.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 数字从 0 滚动到目标值
 */
public class NumAnim {

    /**
     * Sets the text to each intermediate value over one second; a negative num counts down from 0
     * instead.
     */
    public static void startAnim(final TextView textView, int num) {
        ValueAnimator animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer, so the text only ever shows whole numbers.
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
