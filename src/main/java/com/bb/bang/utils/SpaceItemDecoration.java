/*
 * RecyclerView decoration that adds a bottom gap, in pixels, only below the item at adapter
 * position 0; every other item gets no offset.
 */
package com.bb.bang.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc: 设置底部间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceButtom;

    public SpaceItemDecoration(int space) {
        this.spaceButtom = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // For example, space 20 puts a 20 px gap under the first item and none under the rest.
        if (position == 0) {
            outRect.bottom = spaceButtom;
        }
    }
}
