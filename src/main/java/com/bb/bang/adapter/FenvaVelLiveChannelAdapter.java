/*
 * Shows Channel rows from one layout, each bound by ChannelItemViewHolder with the shared item
 * click listener, and highlights at most one row through the view's selected state. A caller
 * usually gets an index from findPosition and stores it with setSelectedPosition. That setter does
 * not notify the adapter, so the highlight changes only when the affected rows are rebound.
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

public class FenvaVelLiveChannelAdapter extends BaseRecyclerAdapter<Channel>{

    /**
     * -1 means no row is highlighted, because no bound position is ever negative.
     */
    private int mSelectedPosition = -1;
    public FenvaVelLiveChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_channel_fenvavel, parent, false);
        return new ChannelItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChannelItemViewHolder){
            ((ChannelItemViewHolder)holder).bind(getData(position), position, mOnItemClickListener);

            // Both branches are needed because a recycled view keeps the selected state from the
            // row it showed before.
            if (position == mSelectedPosition){
                holder.itemView.setSelected(true);
            }else {
                holder.itemView.setSelected(false);
            }
        }
    }

    /**
     * Scans in order and returns the index of the first entry whose getOldId equals the
     * argument's, compared with ==. It returns -1 when the list is empty, the channel is null or
     * nothing matches. The scan stops at the first null entry, so channels stored after a null are
     * never found.
     */
    public int findPosition(Channel channel){

        int position = -1;
        if (!Toolkit.isEmpty(mDatas) && channel != null){

            for (int index = 0; index < mDatas.size(); index++) {

                Channel c = mDatas.get(index);
                if (c == null){
                    break;
                }
                if (c.getOldId() == channel.getOldId()){
                    position = index;
                    break;
                }
            }
        }

        return position;
    }

    public void setSelectedPosition(int position){
        mSelectedPosition = position;
    }

    public int getSelectedPosition(){
        return mSelectedPosition;
    }
}
