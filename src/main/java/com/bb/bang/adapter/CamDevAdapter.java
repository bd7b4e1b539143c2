/*
 * Shows CamDev entries as cards. Each created item view, and each bind together with its position
 * and the total row count, passes through one CardAdapterHelper. The two setters forward the page
 * padding and the left card width to that helper.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CamDevViewHolder;
import com.bb.bang.widget.gallery.CardAdapterHelper;
import com.fenvavel.opensdk.setup.model.CamDev;

public class CamDevAdapter extends BaseRecyclerAdapter<CamDev> {

    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    public CamDevAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_cam_dev, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, itemView);
        return new CamDevViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CamDevViewHolder) {
            // The helper runs before the holder binds the CamDev. getItemCount includes a footer
            // row when mHasMore is set.
            mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
            ((CamDevViewHolder) holder).bind(getData(position), position, mOnItemClickListener);
        }
    }

    public void setPagePadding(int padding) {
        mCardAdapterHelper.setPagePadding(padding);
    }

    public void setShowLeftCardWidth(int padding) {
        mCardAdapterHelper.setShowLeftCardWidth(padding);
    }
}
