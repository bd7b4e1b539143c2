/*
 * Stores scale factors and a duration, then builds a ScaleAnimation from them that pivots on the
 * view's centre. setAttributes must be called before scaleAnimation; otherwise every scale and the
 * duration are still 0.
 */
package com.bb.bang.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleAnimEffect {

    //定义缩放开始时X坐标倍数
    private float mFromXScale;
    //定义缩放开始时Y坐标倍数
    private float mFromYScale;
    //定义缩放结束时X坐标倍数
    private float mToXScale;
    //定义缩放结束时Y坐标倍数
    private float mToYScale;
    //定义动画所持续的时间
    private long mDuration;

    /**
     * Arguments come in the order X-from, X-to, Y-from, Y-to. This is not the order in which the
     * fields are declared.
     */
    public void setAttributes(float FromXScale, float ToXScale, float FromYScale, float ToYScale,
                              long duration) {
        mFromXScale = FromXScale;
        mFromYScale = FromYScale;
        mToXScale = ToXScale;
        mToYScale = ToYScale;
        mDuration = duration;
    }

    public ScaleAnimEffect() {
    }

    /**
     * Both pivots are 0.5 relative to the view itself, so scaling happens about its centre. With
     * fill-after off, the view goes back to its original size when the animation ends. Each call
     * returns a new animation object.
     */
    public Animation scaleAnimation() {
        //创建ScaleAnimation对象
        ScaleAnimation mScaleAnimation = new ScaleAnimation(mFromXScale, mToXScale, mFromYScale, mToYScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //是否保持动画结束时的状态
        mScaleAnimation.setFillAfter(false);
        //设置插值器
        mScaleAnimation.setInterpolator(new AccelerateInterpolator());
        //设置动画变化时间
        mScaleAnimation.setDuration(mDuration);
        //返回动画对象
        return mScaleAnimation;
    }

}
