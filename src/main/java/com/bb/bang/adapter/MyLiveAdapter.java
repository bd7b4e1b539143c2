/*
 * Lists the user's Channel items, with an optional placeholder first row and a loading footer
 * last. getItemViewType turns position 0 into the placeholder when its channel reports item type
 * 9. onBindViewHolder binds the placeholder with only the context, and binds every other row with
 * its channel and position.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CustomLiveItemViewHolder;
import com.bb.bang.adapter.holders.MyLiveNewAddViewHolder;
import com.bb.bang.model.Channel;

public class MyLiveAdapter extends BaseRecyclerAdapter<Channel> {

    public MyLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is ruled out first, and only after that is getData read for position 0.
        if (mHasMore && position + 1 == getItemCount()) {
            return 11;
        }
        // Only position 0 can become the placeholder; a channel elsewhere with item type 9 still
        // gets a normal row, so position 3 with type 9 returns 8.
        if(position == 0){
            if(getData(position).getItemType() == 9){
                return 9;
            }else{
                return 8;
            }
        }
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == 9) {
            view = mInflater.inflate(R.layout.item_my_live_no_live, parent, false);
            holder = new MyLiveNewAddViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_custom_live, parent, false);
            // Unlike the other holders here, this holder takes the context when it is created.
            holder = new CustomLiveItemViewHolder(mContext, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither check and stays unbound.
        if (holder instanceof MyLiveNewAddViewHolder) {
            ((MyLiveNewAddViewHolder) holder).bind(mContext);
        } else if (holder instanceof CustomLiveItemViewHolder) {
            ((CustomLiveItemViewHolder) holder).bind(getData(position), position);
        }
    }

}
