/*
 * Shows Channel items as a flat list of more-live rows, each bound to its channel, its position
 * and the shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.MoreLiveViewHolder;
import com.bb.bang.model.Channel;

public class MoreChannelAdapter extends BaseRecyclerAdapter<Channel> {

    public MoreChannelAdapter(Context context) {
        super(context);
        // Cleared before any binding; onCreateViewHolder here always builds a channel row, so no
        // footer layout exists.
        mHasMore = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_more_live, parent, false);
        return new MoreLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreLiveViewHolder) {
            ((MoreLiveViewHolder) holder).bind(mContext, getData(position), position, mOnItemClickListener);
        }
    }
}
