/*
 * Fills a horizontal row with one equal-width TabItem per ViewPager page. setViewPager reads
 * labels and icons from the pager's adapter, makes a tab click jump to its page without animation,
 * and listens for page changes. select then marks the current tab selected and the others normal.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：为 ViewPager 的每一页放一个 TabItem（图标与文字取自实现了
 * OnItemIconTextSelectListener 的适配器），点击切页，翻页时更新选中状态
 */
public class TabView extends LinearLayout {

    private ViewPager mViewPager;
    private OnItemIconTextSelectListener mListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The adapter must already be set on the pager; a null adapter also fails the check and
     * throws.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof OnItemIconTextSelectListener)) {
            throw new IllegalStateException("The pager adapter must implement TabView.OnItemIconTextSelectListener");
        }
        mListener = (OnItemIconTextSelectListener) adapter;
        // Old tabs are removed so the row matches the adapter's current count.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem item = new TabItem(getContext());
            item.setText(mListener.onTextSelect(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the tab of the current page right away, since no page-change event fires for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Icons are requested again on every selection; index 0 is used for the selected tab
            // and index 1 for the others.
            int[] icons = mListener.onIconSelect(i);
            ((TabItem) getChildAt(i)).setSelected(i == position, i == position ? icons[0] : icons[1]);
        }
    }

    public interface OnItemIconTextSelectListener {
        /** {选中图标, 普通图标} */
        int[] onIconSelect(int position);

        /**
         * Label for the tab of the given page.
         */
        String onTextSelect(int position);
    }
}
