/*
 * Sets the empty-state text of the recent list by message type, hiding the guide image in every
 * case.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;

public class RecentInitViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.guide_img)
    ImageView mGuideImg;

    @BindView(R.id.empty_info)
    TextView mEmptyInfoTxt;

    public RecentInitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * msgType 1 picks recent_first_guide when visible is true and recent_init_guide otherwise.
     * Types 2 and 3 pick recent_user_guide, and any other value, such as 0, picks
     * recent_tour_guide.
     */
    public void bind(int msgType, boolean visible) {
        if (msgType == 1) {
            if (visible) {
                mGuideImg.setVisibility(View.GONE);
                mEmptyInfoTxt.setText(R.string.recent_first_guide);
            } else {
                mGuideImg.setVisibility(View.GONE);
                mEmptyInfoTxt.setText(R.string.recent_init_guide);
            }
        } else if (msgType == 3 || msgType == 2) {
            mGuideImg.setVisibility(View.GONE);
            mEmptyInfoTxt.setText(R.string.recent_user_guide);
        } else {
            mGuideImg.setVisibility(View.GONE);
            mEmptyInfoTxt.setText(R.string.recent_tour_guide);
        }
    }
}
