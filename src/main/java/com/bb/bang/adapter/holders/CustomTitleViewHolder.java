/*
 * Shows a section title whose text and background depend on the view type given at construction;
 * the item view itself must be a TextView.
 */
package com.bb.bang.adapter.holders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.bang.R;

public class CustomTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private int mType;

    public CustomTitleViewHolder(View itemView, int type) {
        super(itemView);
        mTitle = (TextView) itemView;
        mType = type;
    }

    public void bind(boolean isMyService) {
        // Type 1005 gets the recommend text on a transparent background. Type 2003 gets the
        // my-service or others-service text on white. Any other type leaves the view unchanged.
        switch (mType) {
            case 1005:
                mTitle.setText(R.string.recommend_info);
                mTitle.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2003://业务Tag
                if (isMyService) {
                    mTitle.setText(R.string.my_service);
                } else {
                    mTitle.setText(R.string.others_service);
                }
                mTitle.setBackgroundColor(Color.WHITE);
                break;
        }
    }
}
