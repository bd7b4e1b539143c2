/*
 * Shows LiveComment entries as item_review rows through ReviewItemViewHolder, with paging disabled
 * at construction. Each row receives its own position and the shared mOnItemClickListener, so a
 * click can report which comment was tapped.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.ReviewItemViewHolder;
import com.bb.bang.model.LiveComment;

public class ReviewAdapter extends BaseRecyclerAdapter<LiveComment> {
    public ReviewAdapter(Context context) {
        super(context);
        setHasMore(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_review, parent, false);
        return new ReviewItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every created holder is a ReviewItemViewHolder, so each position is bound as a comment.
        if (holder instanceof ReviewItemViewHolder) {
            ((ReviewItemViewHolder) holder).bind(mContext, getData(position), mUrlPrefix, position,mOnItemClickListener);
        }
    }
}
