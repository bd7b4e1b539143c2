/*
 * Lists Item entries in two row kinds: view type 20 inflates item_red_info and binds
 * RedInfoViewHolder, and any other type inflates item_red_receiver and binds
 * RedReceiverViewHolder. Paging is turned off in the constructor, and getItemViewType has no
 * footer case, so every position is read as a data item.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.RedInfoViewHolder;
import com.bb.bang.adapter.holders.RedReceiverViewHolder;
import com.bb.bang.model.Item;

public class RedDetailAdapter extends BaseRecyclerAdapter<Item> {
    /**
     * Set through setType and handed only to the info row's bind; it stays 0 until set.
     */
    private int mType;

    public RedDetailAdapter(Context context) {
        super(context);
        // getItemViewType calls getData at every position with no footer check and depends on this
        // call.
        setHasMore(false);
    }

    @Override
    public int getItemViewType(int position) {
        return getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 20) {
            View view = mInflater.inflate(R.layout.item_red_info, parent, false);
            holder = new RedInfoViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_red_receiver, parent, false);
            holder = new RedReceiverViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Info rows get mType, receiver rows get mUrlPrefix; no other holder class is ever
        // created.
        if (holder instanceof RedInfoViewHolder) {
            ((RedInfoViewHolder) holder).bind(mContext, getData(position), mType);
        } else if (holder instanceof RedReceiverViewHolder) {
            ((RedReceiverViewHolder) holder).bind(mContext, getData(position), mUrlPrefix);
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
