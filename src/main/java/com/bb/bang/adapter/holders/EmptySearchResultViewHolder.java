/*
 * Wraps the empty search result view. bind ignores its context and key, so the layout stays as
 * inflated.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class EmptySearchResultViewHolder extends RecyclerView.ViewHolder {

    public EmptySearchResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, String key) {
    }
}
