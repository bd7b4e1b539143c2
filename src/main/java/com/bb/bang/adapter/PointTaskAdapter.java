/*
 * Shows PointTask items as a flat list of task rows, with one layout and one holder type for every
 * position. Each row is bound with the context, its position and its task.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.PointTaskViewHolder;
import com.bb.bang.model.PointTask;

public class PointTaskAdapter extends BaseRecyclerAdapter<PointTask> {

    public PointTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_point_task, parent, false);
        return new PointTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only when the holder type matches; with a single holder type, that holds for every
        // row.
        if (holder instanceof PointTaskViewHolder) {
            ((PointTaskViewHolder) holder).bind(mContext, position, getData(position));
        }
    }
}
