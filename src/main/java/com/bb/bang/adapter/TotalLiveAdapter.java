/*
 * Adapter for the all-live list that shows one row of type LIVE_TYPE, inflated from item_lives
 * into a LivesViewHolder. The row count is fixed at one and binding sets nothing, so the row shows
 * the layout as inflated.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.LivesViewHolder;
import com.bb.bang.model.Channel;

/**
 * 全部直播的Adapter
 */

public class TotalLiveAdapter extends BaseRecyclerAdapter<Channel> {
    private final int LIVE_TYPE = 1;

    public TotalLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return LIVE_TYPE;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // getItemViewType returns only LIVE_TYPE, so this branch creates every holder; any other
        // type would return null.
        if (viewType == LIVE_TYPE) {
            View contentView = mInflater.inflate(R.layout.item_lives, parent, false);
            holder = new LivesViewHolder(contentView, LIVE_TYPE);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
