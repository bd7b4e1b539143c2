/*
 * Lists Channels with one layout and marks one row as selected. The selected index is stored in
 * mSelectedPosition and applied to each row as it binds. findPosition turns a Channel into a row
 * index by matching getOldId, and callers can pass that index to setSelectedPosition.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.ChannelItemViewHolder;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Toolkit;

public class ChannelAdapter extends BaseRecyclerAdapter<Channel> {

    // 选中的item位置
    private int mSelectedPosition = -1;

    public ChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_channel, parent, false);
        return new ChannelItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelItemViewHolder) {
            ((ChannelItemViewHolder) holder).bind(getData(position), position, mOnItemClickListener);

            // 设置选中状态
            if (position == mSelectedPosition) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        }
    }

    public int findPosition(Channel channel) {
        if (!Toolkit.isEmpty(mDatas) && channel != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                Channel item = mDatas.get(i);
                // A null entry ends the search with -1, even if a later entry would match.
                if (item == null) {
                    return -1;
                } else {
                    if (item.getOldId() == channel.getOldId()) {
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
     * Does not notify the adapter, so the highlight changes only when the affected rows are
     * rebound.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
