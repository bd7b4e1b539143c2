/*
 * Passes an item click on to the abstract NoDoubleItemClickListener method only when at least 1000
 * ms have passed since the last accepted click.
 */
package com.bb.bang.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 防连点的列表项点击：与上次点击间隔不足 1 秒的点击被丢弃
 */
public abstract class NoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        // One timestamp serves every item using this instance. Example: a click accepted at 5000
        // ms means 5600 is dropped and 6000 is accepted, because the difference equals the limit.
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            NoDoubleItemClickListener(adapter, view, position);
        }
    }

    public abstract void NoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position);
}
