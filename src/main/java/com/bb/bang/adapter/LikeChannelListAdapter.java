/*
 * Lists a user's followed live channels with a RecyclerView. The last position is a loading footer
 * (type 11) while mHasMore is set, and rows of type -7 show an empty placeholder. Every other type
 * falls back to CollectLiveItemViewHolder, so, unlike the home feed, no code leaves the holder
 * null. Only those channel rows are bound, with the context, their Channel, their position and the
 * shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CollectLiveItemViewHolder;
import com.bb.bang.model.Channel;

public class LikeChannelListAdapter extends BaseRecyclerAdapter<Channel>{

    public LikeChannelListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // The last row is the footer while more data can be loaded
        if (mHasMore && (position + 1) == getItemCount()) {
            // Footer type. onCreateViewHolder maps it to the footer layout only while mHasMore is
            // still set.
            return 11;
        }else {
            return getData(position).getItemType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view){};
        }else if (viewType == -7){
            // The empty placeholder and the footer get plain holders that are never bound.
            View view = mInflater.inflate(R.layout.item_channel_empty, parent, false);
            holder = new RecyclerView.ViewHolder(view){};
        }
        else {
            View view = mInflater.inflate(R.layout.item_collect_live, parent, false);
            holder = new CollectLiveItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CollectLiveItemViewHolder){
            ((CollectLiveItemViewHolder)holder).bind(mContext, getData(position), position, mOnItemClickListener);
        }
    }
}
