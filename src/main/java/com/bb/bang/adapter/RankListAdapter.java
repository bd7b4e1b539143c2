/*
 * Shows Rank entries in a RecyclerView as item_rank rows bound through RankViewHolder. While
 * mHasMore is set, the last position becomes an item_foot footer with view type 11, and every
 * other position uses the item's own getItemType.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.RankViewHolder;
import com.bb.bang.model.Rank;

public class RankListAdapter extends BaseRecyclerAdapter<Rank> {
    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so getData is never called for the trailing position. For
        // example, if getItemCount returns 6 with mHasMore set, position 5 gets 11 and positions 0
        // to 4 use their items' types.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = mInflater.inflate(R.layout.item_rank, parent, false);
            holder = new RankViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rank rows receive data and the click listener; the footer holder stays as inflated.
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bind(mContext, getData(position), mUrlPrefix, position, mOnItemClickListener);
        }
    }
}
