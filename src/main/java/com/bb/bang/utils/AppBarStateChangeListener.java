/*
 * Turns the app bar's continuous scroll offset into three states and calls onStateChanged only
 * when the state differs from the last one reported.
 */
package com.bb.bang.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开 / 折叠状态监听：状态变化时才回调
 * state：0 展开，1 折叠，2 中间
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int EXPANDED = 0;
    public static final int COLLAPSED = 1;
    public static final int IDLE = 2;

    /**
     * Starts as IDLE, so the first offset report fires a callback only if the bar is fully
     * expanded or fully collapsed.
     */
    private int mCurrentState = IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int state;
        if (verticalOffset == 0) {
            state = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = COLLAPSED;
        } else {
            state = IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
