/*
 * Holder that looks up the view with ID city_container in its item view at construction and keeps
 * it for bind(). The cast requires that view to be a LinearLayout.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.bang.R;

public class OtherCityViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mContainer;

    public OtherCityViewHolder(View itemView) {
        super(itemView);
        mContainer = (LinearLayout) ButterKnife.findById(itemView, R.id.city_container);
    }

    public void bind(Context context, LayoutInflater inflater) {
        if (mContainer.getChildCount() == 0) {
        }
    }
}
