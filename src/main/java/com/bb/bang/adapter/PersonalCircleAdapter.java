/*
 * Shows Circle items in a flat list with no footer, each row bound with its circle, its position,
 * the shared click listener and whether the viewer owns the list. The ownership flag is fixed at
 * construction, so switching it needs a new adapter.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.PersonalCircleItemViewHolder;
import com.bb.bang.model.Circle;

public class PersonalCircleAdapter extends BaseRecyclerAdapter<Circle> {

    private final boolean isOwner;

    public PersonalCircleAdapter(Context context, boolean isOwner) {
        super(context);
        // Cleared before any binding, since only circle rows are ever created here.
        this.mHasMore = false;
        this.isOwner = isOwner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_personal_circle, parent, false);
        return new PersonalCircleItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonalCircleItemViewHolder) {
            ((PersonalCircleItemViewHolder) holder).bind(isOwner, getData(position), position, mOnItemClickListener);
        }
    }

}
