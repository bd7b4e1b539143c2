/*
 * Wraps an item view that has no bound fields; bind does nothing, so the row shows its layout as
 * inflated.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

//好友列表的空view
public class EmptyFriendViewHolder extends RecyclerView.ViewHolder {

    public EmptyFriendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind() {
    }
}
