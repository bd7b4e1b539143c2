/*
 * Holder for an empty-state row that binds no views and shows only what its layout already holds.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class TopRecentEmptyViewHolder extends RecyclerView.ViewHolder {

    public TopRecentEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind() {
    }
}
