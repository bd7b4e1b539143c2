/*
 * Lists Channel items under a fixed top row, with an optional loading footer last. Position 0
 * always gets the top holder, which learns only whether the list is empty, through setIsEmpty.
 * Every other position that is not the footer gets a content holder bound to the channel at that
 * position.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.ManageLiveContentViewHolder;
import com.bb.bang.adapter.holders.ManageLiveTopViewHolder;
import com.bb.bang.model.Channel;

public class ManageLiveAdapter extends BaseRecyclerAdapter<Channel> {

    private boolean mIsEmpty;

    public ManageLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so if more data can load and the list has only one
        // position, that position is the footer, not the top row.
        if (mHasMore && position + 1 == getItemCount()) {
            return 11;
        }
        // Position 0 is the top row regardless of data; onBindViewHolder never shows a channel for
        // it.
        if (position == 0) {
            return 6;
        }
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 6) {
            view = mInflater.inflate(R.layout.item_manage_live_top, parent, false);
            holder = new ManageLiveTopViewHolder(view);
        } else if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            view = mInflater.inflate(R.layout.item_manage_live_content, parent, false);
            holder = new ManageLiveContentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither branch and is left unbound.
        if (holder instanceof ManageLiveTopViewHolder) {
            ((ManageLiveTopViewHolder) holder).bind(mIsEmpty);
        } else if (holder instanceof ManageLiveContentViewHolder) {
            ((ManageLiveContentViewHolder) holder).bind(getData(position));
        }
    }

    /**
     * Does not redraw anything; the top row picks up the new flag the next time it binds, for
     * example after the caller notifies the adapter.
     */
    public void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }
}
