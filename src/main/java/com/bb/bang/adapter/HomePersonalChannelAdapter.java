/*
 * Lists a user's Channel rows on the personal home page, each bound by
 * HomePersonalChannelItemViewHolder with the shared click listener, and highlights at most one
 * row. Callers find an index with findPosition and store it with setSelectedPosition. Nothing here
 * notifies the adapter, so the highlight changes only after those rows are rebound.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.HomePersonalChannelItemViewHolder;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Toolkit;

public class HomePersonalChannelAdapter extends BaseRecyclerAdapter<Channel>{
    /**
     * -1 marks no selection, because no adapter position is negative.
     */
    private int mSelectedPosition = -1;
    public HomePersonalChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_personal_channel, parent, false);
        return new HomePersonalChannelItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HomePersonalChannelItemViewHolder){
            ((HomePersonalChannelItemViewHolder)holder).bind(getData(position), position, mOnItemClickListener);

            // The selected state is set explicitly both ways, because a recycled view could
            // otherwise keep an earlier row's highlight.
            if (position == mSelectedPosition){
                holder.itemView.setSelected(true);
            }else {
                holder.itemView.setSelected(false);
            }
        }
    }

    /**
     * Returns the index of the first entry whose getOldId equals the given channel's, compared
     * with ==, or -1 when the list is empty, the argument is null or there is no match. A null
     * entry ends the search early, so entries after it are never checked.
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
