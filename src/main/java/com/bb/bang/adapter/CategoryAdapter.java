/*
 * Fills the spinner-style list with Category titles, one row per category, and passes each row's
 * position and the item click listener to its holder.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bb.bang.adapter.holders.SpinnerItemViewHolder;
import com.bb.bang.model.Category;

public class CategoryAdapter extends BaseSpinnerAdapter<Category> {

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpinnerItemViewHolder) {
            ((SpinnerItemViewHolder) holder).bind(getData(position).getTitle(), position, mOnItemClickListener);
        }
    }
}
