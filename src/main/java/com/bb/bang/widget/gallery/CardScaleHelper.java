/*
 * Turns a horizontal RecyclerView into a centred card gallery. A LinearSnapHelper makes the list
 * come to rest on one card. After every scroll, and once after the first layout, all visible cards
 * are rescaled. The listener is then told which views sit before, at and after the centre.
 * attachToRecyclerView must run before anything else; until then the other calls return early or
 * report position 0.
 */
package com.bb.bang.widget.gallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片画廊：横向列表停靠在居中的卡片上，两侧卡片缩小；切换时回调前、中、后三张卡片
 */
public class CardScaleHelper {

    /**
     * Applied only to the height; card widths stay as laid out.
     */
    private static final float SIDE_SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private OnSwitchItemListener mOnSwitchItemListener;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrolledChangedCallback();
            }
        });
        // The posted run waits for the first layout, so cards shown before any scroll are already
        // scaled.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onScrolledChangedCallback();
            }
        });
    }

    /**
     * 居中卡片的位置，列表为空时为 0
     */
    public int getCurrentItemPos() {
        if (mRecyclerView == null) {
            return 0;
        }
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        // The snap helper picks the child closest to the centre, and that choice decides the
        // current item.
        View center = lm == null ? null : mSnapHelper.findSnapView(lm);
        // A null snap view also yields 0, so 0 cannot tell an empty list from the first item.
        return center == null ? 0 : lm.getPosition(center);
    }

    /**
     * 列表滚动或数据变化后重新缩放并回调
     */
    public void onScrolledChangedCallback() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = getCurrentItemPos();
        // Neighbours come from laid-out children only; at position 0, or when a neighbour is off
        // screen, pre or next is null, and the listener must allow that.
        View pre = lm.findViewByPosition(position - 1);
        View center = lm.findViewByPosition(position);
        View next = lm.findViewByPosition(position + 1);
        // Every attached child is rescaled, not only the three neighbours, so cards leaving the
        // centre shrink back.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float scale = child == center ? 1f : SIDE_SCALE;
            child.setScaleY(scale);
        }
        if (mOnSwitchItemListener != null) {
            mOnSwitchItemListener.onSwitch(pre, center, next);
        }
    }

    /**
     * 卡片宽度与边距由 CardAdapterHelper 按同样的值算好，居中由停靠完成，这里不另作换算
     */
    public void setPagePadding(int pagePadding) {
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
    }

    public void setOnSwitchItemListener(OnSwitchItemListener listener) {
        mOnSwitchItemListener = listener;
    }

    public interface OnSwitchItemListener {
        void onSwitch(View preView, View centerView, View nextView);
    }
}
