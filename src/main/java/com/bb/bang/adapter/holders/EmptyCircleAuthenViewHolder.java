/*
 * Holds the empty state of a circle certificate list, with one text view bound by ButterKnife.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;

public class EmptyCircleAuthenViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_empty)
    TextView mTextEmpty;

    public EmptyCircleAuthenViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, boolean isOtherMode) {
        // When isOtherMode is false, nothing is set, so the layout's text, or text from an earlier
        // bind of this holder, stays.
        if (isOtherMode) {
            mTextEmpty.setText(R.string.empty_circle_cert);
        }
    }
}
