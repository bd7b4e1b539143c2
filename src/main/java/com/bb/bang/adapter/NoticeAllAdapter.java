/*
 * Lists PushData system notices in one all-message layout, with a loading footer as the last
 * position while more data can load. Per-item types come from each entry's item type but only
 * decide between footer and notice. Each notice row is bound to its entry, the image URL prefix,
 * its position and the shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.NoticeAllViewHolder;
import com.bb.bang.model.PushData;

/**
 * 系统推送adapte
 */
public class NoticeAllAdapter extends BaseRecyclerAdapter<PushData> {

    public NoticeAllAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Checked before getData, so the footer position never reads an entry.
        if (mHasMore && (position + 1) == getItemCount()) {
            return 11;
        }
        PushData item = getData(position);
        return item.getItemType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Every type except 11 with mHasMore set gets a notice row.
        if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            view = mInflater.inflate(R.layout.item_notice_all_msg, parent, false);
            holder = new NoticeAllViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads mDatas directly rather than through getData; the footer holder skips this branch.
        if (holder instanceof NoticeAllViewHolder) {
            ((NoticeAllViewHolder) holder).bind(mContext, mDatas.get(position), mUrlPrefix, position, mOnItemClickListener);
        }

    }
}
