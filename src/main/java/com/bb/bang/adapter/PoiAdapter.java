/*
 * Lists AMap PoiItem results, with a loading footer as the last position while more data can load.
 * getItemViewType marks that footer as type 11 and everything else as 0, and onCreateViewHolder
 * inflates the footer or a poi row to match. Only poi rows are bound, to their item, position and
 * the shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.app.bang.R;
import com.bb.bang.adapter.holders.PoiViewHolder;

public class PoiAdapter extends BaseRecyclerAdapter<PoiItem> {

    public PoiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHasMore && position + 1 == getItemCount()) {
            return 11;
        }
        // All places share one type, so any holder other than the footer can be recycled for any
        // place.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            view = mInflater.inflate(R.layout.item_poi, parent, false);
            holder = new PoiViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check and stays unbound.
        if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bind(getData(position), position, mOnItemClickListener);
        }
    }
}
