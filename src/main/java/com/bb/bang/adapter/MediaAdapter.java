/*
 * Shows MediaInfo items in one row layout and marks at most one row as selected. The selected
 * index is stored here, and each bind compares the row's position with it to set the row view's
 * selected state. There is no footer, because the constructor turns hasMore off.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.MediaViewHolder;
import com.bb.bang.model.MediaInfo;

public class MediaAdapter extends BaseRecyclerAdapter<MediaInfo> {

    /**
     * Starts at 0, so the first row shows as selected until another index is set.
     */
    private int mSelectedPosition;

    public MediaAdapter(Context context) {
        super(context);
        setHasMore(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(mContext, getData(position), position, mOnItemClickListener);
        }
        // Set in both branches because a recycled view may still carry the selection from another
        // row.
        if (position == mSelectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    /**
     * Only stores the index; the caller must refresh the old and new rows for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

}
