/*
 * Shows the circle list with the sticky headers from BaseCircleAdapter and mixes four row kinds
 * chosen by item type: 0 for a circle, 12 for a search bar, -1 for a no-circle tips row and 11 for
 * the loading footer. onBindViewHolder dispatches on the holder's class. The two findPosition
 * overloads turn a Circle or a circle id into a row index by comparing ids.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CircleItemViewHolder;
import com.bb.bang.adapter.holders.NoCircleTipsViewHolder;
import com.bb.bang.adapter.holders.SearchViewHolder;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Toolkit;

public class CircleAdapter extends BaseCircleAdapter {

    public CircleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 4 circles with mHasMore give 5 rows, and position 4 becomes footer type 11
        // without reading any data.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View itemView = mInflater.inflate(R.layout.item_circle, parent, false);
            viewHolder = new CircleItemViewHolder(itemView, 0);
        } else if (mHasMore && viewType == 11) {
            View itemView = mInflater.inflate(R.layout.item_foot, parent, false);
            viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
        } else if(viewType == 12){
            View itemView = mInflater.inflate(R.layout.item_search_unfocus, parent, false);
            viewHolder = new SearchViewHolder(itemView);
        } else  if (viewType == -1) {
            View itemView = mInflater.inflate(R.layout.item_no_circle, parent, false);
            viewHolder = new NoCircleTipsViewHolder(itemView, 0);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the bind call. Circle rows read mDatas
        // directly by position.
        if(holder instanceof SearchViewHolder){
            ((SearchViewHolder)holder).bind(position,mOnItemClickListener);
        }else if(holder instanceof NoCircleTipsViewHolder){
            ((NoCircleTipsViewHolder) holder).bind(mContext);
        }else if(holder instanceof CircleItemViewHolder){
            ((CircleItemViewHolder) holder).bind(mContext,position,mDatas.get(position),mOnItemClickListener);
        } else if(mHasMore){
            // Rows without a dedicated holder, such as the footer, are shown while more data is
            // expected and hidden otherwise.
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    public int findPosition(Circle circle) {
        if (!Toolkit.isEmpty(mDatas) && circle != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                Circle item = mDatas.get(i);
                // A null entry stops the search with -1, even if a later entry would match.
                if (item == null) {
                    return -1;
                } else {
                    if (item.getId().equals(circle.getId())) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }
    /**
     * Same lookup as the Circle overload, but matches a raw id string against each item's getId.
     */
    public int findPosition(String mduid) {
        if (!Toolkit.isEmpty(mDatas) && mduid != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                Circle item = mDatas.get(i);
                if (item == null) {
                    return -1;
                } else {
                    if (item.getId().equals(mduid)) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

}
