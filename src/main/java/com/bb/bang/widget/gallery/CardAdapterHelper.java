/*
 * Sizes and spaces the cards of a horizontal gallery so each card can sit centred with a slice of
 * its neighbours showing. The item width comes from the list width at view creation. Margins are
 * set again at every bind, because only the first and last cards get the extra outer space. Both
 * setters must run before views are created, since the width is fixed at creation.
 */
package com.bb.bang.widget.gallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * 卡片画廊的适配器助手：卡片宽度为列表宽减去两侧露出的部分，首尾卡片加外边距以便能居中
 */
public class CardAdapterHelper {

    private int mPagePadding;
    private int mShowLeftCardWidth;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // 列表还没有量好宽度时按屏幕宽度算
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        lp.width = parentWidth - 2 * (mPagePadding + mShowLeftCardWidth);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        // The padding sits inside the card width, so the card's own content is narrower by twice
        // the padding.
        itemView.setPadding(mPagePadding, 0, mPagePadding, 0);
        // With the numbers above the first card gets a 75 px left margin and spans 75..1005,
        // leaving 75 on each side, so it can be centred like the others.
        int left = position == 0 ? mPagePadding + mShowLeftCardWidth : 0;
        int right = position == itemCount - 1 ? mPagePadding + mShowLeftCardWidth : 0;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Middle positions get zero margins on purpose: a recycled view may still carry the first
        // or last card's margin.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(left, mlp.topMargin, right, mlp.bottomMargin);
            itemView.setLayoutParams(mlp);
        }
    }

    /** 卡片内边距（px） */
    public void setPagePadding(int pagePadding) {
        mPagePadding = pagePadding;
    }

    /** 两侧露出的相邻卡片宽度（px） */
    public void setShowLeftCardWidth(int showLeftCardWidth) {
        mShowLeftCardWidth = showLeftCardWidth;
    }
}
