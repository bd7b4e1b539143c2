/*
 * Lists PushRecord messages in notice rows, with a loading footer as the last position while more
 * data can load. View types come from each record's item type, but every type other than the
 * footer inflates the same notice layout. Each notice row is bound with the context, its record,
 * the image URL prefix, its position and the shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.NoticeViewHolder;
import com.bb.bang.model.PushRecord;

/**
 * 站内信adapte
 */
public class MessageAdapter extends BaseRecyclerAdapter<PushRecord> {

    public MessageAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // The footer check must come before getData, because no record sits behind the footer
        // position.
        if (mHasMore && (position + 1) == getItemCount()) {
            return 11;
        }
        PushRecord item = getData(position);
        return item.getItemType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Only type 11 with mHasMore set produces the footer; every other case gets a notice row.
        if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            view = mInflater.inflate(R.layout.item_notice, parent, false);
            holder = new NoticeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check and stays unbound.
        if (holder instanceof NoticeViewHolder) {
            ((NoticeViewHolder) holder).bind(mContext, mDatas.get(position), mUrlPrefix, position, mOnItemClickListener);
        }

    }
}
