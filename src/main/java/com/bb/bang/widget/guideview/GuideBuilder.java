/*
 * Collects a guide's settings and builds a Guide from them. Each setter stores one value and
 * returns the builder for chaining. The fields are package-visible because Guide reads them
 * directly, and the Guide keeps this builder rather than a copy, so changes made after createGuide
 * still affect it.
 */
package com.bb.bang.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层的构建器：高亮目标、遮罩透明度、说明部件与显示/消失回调
 */
public class GuideBuilder {

    View targetView;
    /**
     * Used as the alpha of a black paint, so 150 of 255 dims the screen by a bit more than half.
     */
    int alpha = 150;
    int highTargetPadding;
    boolean overlayTarget;
    boolean outsideTouchable;
    /**
     * Captions are added to the mask in this order, so later ones draw over earlier ones where
     * they overlap.
     */
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** 遮罩透明度 0..255 */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** 高亮区比目标四周多出的距离（px） */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /** true 时遮罩也盖住目标，不留高亮区 */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** true 时点击遮罩会传给下面的界面，否则点击只关闭引导 */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
