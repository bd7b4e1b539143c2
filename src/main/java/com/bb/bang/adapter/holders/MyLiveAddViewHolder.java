/*
 * Row with a single add-channel button; tapping it posts an empty BooleanEvent on the default
 * EventBus.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.BooleanEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的直播-添加频道
 */
public class MyLiveAddViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.add_channel_btn)
    RelativeLayout mAddChannelBtn;

    public MyLiveAddViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context) {
        // The listener is replaced on every bind, so a recycled row keeps only one handler.
        mAddChannelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new BooleanEvent());
            }
        });
    }

}
