/*
 * Base for simple pick lists: every row inflates item_switch_home_list into a
 * SpinnerItemViewHolder, and subclasses supply the binding.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.SpinnerItemViewHolder;

public abstract class BaseSpinnerAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseSpinnerAdapter(Context context) {
        super(context);
        // Clears mHasMore so that no footer row is added unless setHasMore is called later.
        mHasMore = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_switch_home_list, parent, false);
        return new SpinnerItemViewHolder(itemView);
    }
}
