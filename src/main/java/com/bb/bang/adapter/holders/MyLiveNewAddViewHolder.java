/*
 * Row offering an add button and a phone number text, each reporting taps through EventBus: the
 * add button posts an empty BooleanEvent, and the number posts a NameEvent carrying its text.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.event.NameEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的直播-添加频道（新版）
 */
public class MyLiveNewAddViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.add)
    Button mAddChannelBtn;
    @BindView(R.id.tel)
    TextView mTel;

    public MyLiveNewAddViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context) {
        // The number's colour is applied on each bind through ContextCompat, which resolves the
        // colour for the given context.
        mTel.setTextColor(ContextCompat.getColor(context, R.color.blue_apply));

        mAddChannelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new BooleanEvent());
            }
        });

        mTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, not at bind time, so the event carries whatever
                // the view shows at that moment.
                EventBus.getDefault().post(new NameEvent(mTel.getText().toString()));
            }
        });
    }

}
