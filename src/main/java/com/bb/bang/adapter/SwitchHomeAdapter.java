/*
 * Same spinner pattern for AreaAgent values: each SpinnerItemViewHolder row shows the agent's
 * name, and its position goes with the base class's click listener; other holder types are left
 * unbound.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bb.bang.adapter.holders.SpinnerItemViewHolder;
import com.bb.bang.model.AreaAgent;

/**
 * 切换首页地区Adapter
 */

public class SwitchHomeAdapter extends BaseSpinnerAdapter<AreaAgent> {

    public SwitchHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpinnerItemViewHolder) {
            ((SpinnerItemViewHolder)holder).bind(getData(position).getName(), position, mOnItemClickListener);
        }
    }
}
