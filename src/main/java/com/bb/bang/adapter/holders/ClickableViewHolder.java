/*
 * Base row holder that turns taps and long presses on the whole row into listener callbacks
 * carrying the position given to bind. Each subclass calls bind from its own bind method.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

public class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The position is captured at bind time, so callbacks report the position of the latest bind.
     * A null listener installs nothing and leaves listeners from an earlier bind in place.
     */
    public void bind(final int position, final OnRecyclerItemClickListener listener){
        if (listener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(itemView, position);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(itemView, position);
                    // Returning true consumes the long press, so releasing the finger
                    // does not fire onItemClick.
                    return true;
                }
            });
        }
    }
}
