/*
 * Shows Circle entries as item_select_circle rows bound by SelectCircleViewHolder with the item,
 * its position and mOnItemClickListener. There is no getItemViewType override and no setHasMore
 * call, so every created row is a circle row.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.SelectCircleViewHolder;
import com.bb.bang.model.Circle;

public class SelectCircleAdapter extends BaseRecyclerAdapter<Circle> {
    public SelectCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_circle, parent, false);
        return new SelectCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check always passes, because onCreateViewHolder returns only this holder class.
        if (holder instanceof SelectCircleViewHolder) {
            ((SelectCircleViewHolder) holder).bind(getData(position), position, mOnItemClickListener);
        }
    }
}
