/*
 * Lists Channel entries mixed with title rows. Item type 3001 inflates item_select_live_title in a
 * bare holder, and while mHasMore is set the last position becomes the type 11 footer. Every other
 * type is a content row bound by SelectLiveViewHolder with the context and its Channel.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.SelectLiveViewHolder;
import com.bb.bang.model.Channel;

public class SelectLiveAdapter extends BaseRecyclerAdapter<Channel> {
    public SelectLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so getData is never called for the trailing position.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == 3001) {
            View view = mInflater.inflate(R.layout.item_select_live_title, parent, false);
            // Title rows get a bare holder, and onBindViewHolder sets nothing on them, so
            // everything they show comes from the layout.
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = mInflater.inflate(R.layout.item_select_live_content, parent, false);
            holder = new SelectLiveViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows receive data; title and footer holders stay as inflated.
        if (holder instanceof SelectLiveViewHolder) {
            ((SelectLiveViewHolder) holder).bind(mContext, getData(position));
        }
    }
}
