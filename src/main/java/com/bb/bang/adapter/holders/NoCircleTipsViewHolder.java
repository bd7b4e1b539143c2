/*
 * Shows a tip and one action button when there is no circle, with texts and action fixed by the
 * type given at construction. It finds its views directly instead of through field bindings.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.CreateCircleEvent;
import com.bb.bang.event.ViewEvent;

import org.greenrobot.eventbus.EventBus;

public class NoCircleTipsViewHolder extends RecyclerView.ViewHolder {
    private TextView mSeeAroundBtn;
      private final int mType;

    public NoCircleTipsViewHolder(View view,int type) {
        super(view);
          mType=type;
        mSeeAroundBtn = ButterKnife.findById(view, R.id.see_around_btn);
        TextView  mTip=  ButterKnife.findById(view, R.id.no_circle_detail);
          // Type 0 gets the see_around button and create_tips text; every other type gets
          // create_circle and no_ten_kilometer_tips.
          if(mType==0) {
              mSeeAroundBtn.setText(R.string.see_around);
              mTip.setText(R.string.create_tips);
          }else {
              mSeeAroundBtn.setText(R.string.create_circle);
              mTip.setText(R.string.no_ten_kilometer_tips);
          }
    }

    public void bind(Context context) {
        // Forces the row visible on each bind, even if its view was hidden before.
        itemView.setVisibility(View.VISIBLE);
        mSeeAroundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the constructor's split: type 0 posts a ViewEvent with the button, and
                // any other type posts a CreateCircleEvent.
                if(mType==0) EventBus.getDefault().post(new ViewEvent(view));
                else EventBus.getDefault().post(new CreateCircleEvent());

            }
        });
    }
}
