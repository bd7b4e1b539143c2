/*
 * Feeds a list of Category values into the shared spinner adapter: each SpinnerItemViewHolder row
 * shows the category title and hands its position and the base class's click listener to the
 * holder.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bb.bang.adapter.holders.SpinnerItemViewHolder;
import com.bb.bang.model.Category;

/**
 * 切换分类Adapter
 */

public class SwitchCategoryAdapter extends BaseSpinnerAdapter<Category> {

    public SwitchCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpinnerItemViewHolder) {
            ((SpinnerItemViewHolder)holder).bind(getData(position).getTitle(), position, mOnItemClickListener);
        }
    }
}
