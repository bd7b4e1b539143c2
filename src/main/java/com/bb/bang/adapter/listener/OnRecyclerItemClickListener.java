/*
 * Callbacks for an item tap and a long press, each given the item view and its position.
 */
package com.bb.bang.adapter.listener;

import android.view.View;

/**
 * RecyclerView 列表项的点击与长按
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
