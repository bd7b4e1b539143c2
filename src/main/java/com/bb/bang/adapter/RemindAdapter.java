/*
 * Shows a flat list of User entries, each inflated from item_select_remind_user and bound by
 * RemindUserViewHolder with the context and mUrlPrefix. Paging is disabled at construction, and
 * every view type gets the same row.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.RemindUserViewHolder;
import com.bb.bang.model.User;

public class RemindAdapter extends BaseRecyclerAdapter<User> {
    public RemindAdapter(Context context) {
        super(context);
        setHasMore(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_remind_user, parent, false);
        return new RemindUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check always passes, because onCreateViewHolder returns no other holder class.
        if (holder instanceof RemindUserViewHolder) {
            ((RemindUserViewHolder) holder).bind(mContext, getData(position), mUrlPrefix);
        }
    }
}
