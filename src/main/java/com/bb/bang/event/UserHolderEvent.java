/*
 * Carries a User, its selected state and a RecyclerView.ViewHolder, all fixed at construction.
 */
package com.bb.bang.event;

import android.support.v7.widget.RecyclerView;

import com.bb.bang.model.User;

public class UserHolderEvent {
    public final boolean selected;
    public final User user;
    public final RecyclerView.ViewHolder holder;

    /**
     * The arguments come in a different order from the fields: user, then selected, then holder.
     */
    public UserHolderEvent(User user, boolean selected, RecyclerView.ViewHolder holder) {
        this.user = user;
        this.selected = selected;
        this.holder = holder;
    }
}
