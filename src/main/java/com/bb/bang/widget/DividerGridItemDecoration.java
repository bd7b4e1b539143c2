/*
 * Gives every RecyclerView item a bottom gap of mSpace and a right gap of the same size, except in
 * the last column. The column comes from the adapter position and the GridLayoutManager span
 * count, or 1 for any other layout manager.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bb.bang.utils.DisplayUtil;

/**
 * 网格间隔：每格右边和下边留出 1dp
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DividerGridItemDecoration(Context context) {
        mSpace = DisplayUtil.dip2px(1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 give (position + 1) % 3 == 0 and get no right gap;
        // with spanCount 1 every item only gets the bottom gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mSpace, mSpace);
    }
}
