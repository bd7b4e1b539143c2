/*
 * Holds the empty-state row of a home page list and shows a no-posts message when bind is told the
 * list is empty.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;

public class HomePageEmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.empty_info)
    TextView emptyInfo;

    public HomePageEmptyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * With false the text is left unchanged.
     */
    public void bind(boolean isEmpty) {
        if (isEmpty) {
            emptyInfo.setText("他还没有发布动态，快找他聊一聊吧");
        }
    }
}
