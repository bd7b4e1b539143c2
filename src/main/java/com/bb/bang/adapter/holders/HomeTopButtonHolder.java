/*
 * Wires the three top buttons of the home list to screens, launching each from the activity passed
 * to the constructor.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.LoginActivity;
import com.bb.bang.activity.MyLiveActivity;

public class HomeTopButtonHolder extends RecyclerView.ViewHolder {

    /**
     * Activity used both as the Intent's context and to start it.
     */
    private final BaseActivity mAct;
    @BindView(R.id.near_ll)
    LinearLayout mNear;
    @BindView(R.id.live_ll)
    LinearLayout mLive;
    @BindView(R.id.like_ll)
    LinearLayout mLike;

    /**
     * ButterKnife binds the three layouts after mAct is set; bind must follow before the buttons
     * react.
     */
    public HomeTopButtonHolder(View itemView, BaseActivity activity) {
        super(itemView);
        mAct = activity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each call replaces the three listeners with new ones. near_ll opens LoginActivity, while
     * live_ll and like_ll both open MyLiveActivity.
     */
    public void bind(Context mContext) {
        mNear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAct.startActivity(new Intent(mAct, LoginActivity.class));
            }

        });
        mLive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAct.startActivity(new Intent(mAct, MyLiveActivity.class));
            }

        });
        mLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAct.startActivity(new Intent(mAct, MyLiveActivity.class));
            }

        });
    }
}
