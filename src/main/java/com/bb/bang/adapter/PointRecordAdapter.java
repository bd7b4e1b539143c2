/*
 * Lists PointRecord entries in a deal-record layout, with a loading footer as the last position
 * while more data can load. Each record's own item type is used as its view type, though every
 * type other than the footer builds the same record holder. Rows are bound with position, record
 * and the shared click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.PointRecordViewHolder;
import com.bb.bang.model.PointRecord;

public class PointRecordAdapter extends BaseRecyclerAdapter<PointRecord> {

    public PointRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is ruled out before getData, so the last position never reads a record.
        if (mHasMore && position + 1 == getItemCount()) {
            return 11;
        }
        return getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Only the footer check matters here; every other type produces a record row.
        if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {};
        } else {
            view = mInflater.inflate(R.layout.item_deal_record, parent, false);
            holder = new PointRecordViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PointRecordViewHolder) {
            ((PointRecordViewHolder) holder).bind(position , mDatas.get(position), mOnItemClickListener);
        }
    }
}
