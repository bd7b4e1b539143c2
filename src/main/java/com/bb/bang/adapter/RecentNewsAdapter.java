/*
 * Drives a mixed feed of RecentInfo entries: photo, video and audio cards, a channel card, several
 * placeholder rows and a footer. getItemViewType maps each entry to an integer type, and
 * onCreateViewHolder maps that type to a layout and holder class. onBindViewHolder dispatches on
 * the holder's class and passes in shared state set through setRole, setIsInit and mSelectChId.
 * The channel card's holder is kept in mTopView so setChooseChannel and resetChannels can update
 * it directly, and both need that holder to exist first.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.HomePageEmptyViewHolder;
import com.bb.bang.adapter.holders.RecentAudioViewHolder;
import com.bb.bang.adapter.holders.RecentChanelViewHolder;
import com.bb.bang.adapter.holders.RecentInitViewHolder;
import com.bb.bang.adapter.holders.RecentLimitViewHolder;
import com.bb.bang.adapter.holders.RecentPhotoViewHolder;
import com.bb.bang.adapter.holders.RecentVideoViewHolder;
import com.bb.bang.adapter.holders.TopRecentEmptyViewHolder;
import com.bb.bang.model.Channel;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;

import java.util.List;

public class RecentNewsAdapter extends BaseRecyclerAdapter<RecentInfo> {
    /**
     * Holds the most recently created channel-card holder. It is null until a type 4 row has been
     * created, so setChooseChannel and resetChannels throw a NullPointerException before then.
     */
    private RecentChanelViewHolder mTopView;
    /**
     * Public field read on every channel-card bind; callers write it directly.
     */
    public String mSelectChId;
    /**
     * Passed unchanged to every content card and to the init placeholder.
     */
    private int mRole;
    private boolean mIsInit;
    /**
     * Set only by the two-argument constructor; HomePageEmptyViewHolder receives it on bind.
     */
    private boolean mOther;

    public RecentNewsAdapter(Context context) {
        super(context);
    }

    public RecentNewsAdapter(Context context, boolean isOther) {
        super(context);
        mOther = isOther;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The footer check comes first so the trailing position never reaches getData.
        if (mHasMore && position + 1 == getItemCount()) {
            type = 11;
        } else {
            RecentInfo recentInfo = getData(position);
            int contentType = recentInfo.getType();
            // For entry type 1, the first content element's own type picks the card: 1 gives type
            // 1 (photo) and anything else gives 2 (video). The content list must be non-empty and
            // its first element a RecentContent, or get(0) or the cast throws.
            if (contentType == 1) {
                int talkType = ((RecentContent) recentInfo.getContent().get(0)).getType();
                type = talkType == 1 ? 1 : 2;
            } else if (contentType == 2) {
                type = 3;
            } else {
                // Every other entry type falls back to the item's preset item type, which is how
                // the channel card (4) and the negative placeholder types arrive.
                type = getData(position).getItemType();
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unlisted type, or type 11 while mHasMore is false, leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View view = mInflater.inflate(R.layout.item_recent_video, parent, false);
            holder = new RecentVideoViewHolder(view);
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_recent_photo, parent, false);
            holder = new RecentPhotoViewHolder(view);
        } else if (viewType == 4) {
            View view = mInflater.inflate(R.layout.item_recent_chanel, parent, false);
            // Reassigned on each creation, so if RecyclerView creates several channel cards, only
            // the latest is reachable through mTopView.
            mTopView = new RecentChanelViewHolder(view, mContext);
            holder = mTopView;
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.item_recent_audio, parent, false);
            holder = new RecentAudioViewHolder(view);
        } else if (viewType == -5) {
            View view = mInflater.inflate(R.layout.item_recent_init, parent, false);
            holder = new RecentInitViewHolder(view);
        } else if (viewType == -6) {
            View view = mInflater.inflate(R.layout.item_recent_limit, parent, false);
            holder = new RecentLimitViewHolder(view);
        } else if (viewType == -7) {
            View view = mInflater.inflate(R.layout.item_top_recent_empty, parent, false);
            holder = new TopRecentEmptyViewHolder(view);
        } else if (viewType == -10) {
            View view = mInflater.inflate(R.layout.item_mydynamic_recent_empty, parent, false);
            holder = new TopRecentEmptyViewHolder(view);
        } else if (viewType == -8) {
            View view = mInflater.inflate(R.layout.item_homepage_recent_empty, parent, false);
            holder = new HomePageEmptyViewHolder(view);
        } else if (viewType == -9) {
            View view = mInflater.inflate(R.layout.item_collection_recent_empty, parent, false);
            holder = new TopRecentEmptyViewHolder(view);
        } else if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. TopRecentEmptyViewHolder serves types -7, -9 and -10 alike,
        // which is why its bind takes no arguments.
        if (holder instanceof RecentVideoViewHolder) {
            ((RecentVideoViewHolder) holder).bind(mContext, mDatas.get(position), 0, mRole, mUrlPrefix);
        } else if (holder instanceof RecentPhotoViewHolder) {
            ((RecentPhotoViewHolder) holder).bind(mContext, mDatas.get(position), 0, mRole, mUrlPrefix);
        } else if (holder instanceof RecentChanelViewHolder) {
            ((RecentChanelViewHolder) holder).bind(mContext, mDatas.get(position), 0, mRole, mUrlPrefix, mSelectChId);
        } else if (holder instanceof RecentAudioViewHolder) {
            ((RecentAudioViewHolder) holder).bind(mContext, mDatas.get(position), 0, mRole, mUrlPrefix);
        } else if (holder instanceof RecentInitViewHolder) {
            ((RecentInitViewHolder) holder).bind(mRole, mIsInit);
        } else if (holder instanceof RecentLimitViewHolder) {
            ((RecentLimitViewHolder) holder).bind(mContext);
        } else if (holder instanceof TopRecentEmptyViewHolder) {
            ((TopRecentEmptyViewHolder) holder).bind();
        } else if (holder instanceof HomePageEmptyViewHolder) {
            ((HomePageEmptyViewHolder) holder).bind(mOther);
        } else if (mHasMore) {
            // Only the footer holder reaches this branch. It is shown while mHasMore is set and
            // set to GONE otherwise, so a leftover footer takes no space.
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public void setRole(int role) {
        mRole = role;
    }

    public void setIsInit(boolean isInit) {
        mIsInit = isInit;
    }

    public void setChooseChannel(Channel mChannel) {
        // Updates the held card directly; mSelectChId is left as is, and the next rebind of that
        // card passes its current value.
        mTopView.setIntroduceTxt(mChannel);
        mTopView.setSelectChId(mChannel);
    }

    public void resetChannels(List<Channel> data) {
        // Replaces the channel list inside the held card; the adapter itself issues no change
        // notification here.
        mTopView.resetData(data);
    }
}
