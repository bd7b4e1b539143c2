/*
 * Wraps a live-list row as a ClickableViewHolder, calling ButterKnife.bind although the class
 * declares no bound fields.
 */
package com.bb.bang.adapter.holders;

import android.view.View;

import butterknife.ButterKnife;

public class LivesViewHolder extends ClickableViewHolder{

    public LivesViewHolder(final View itemView, int position) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
