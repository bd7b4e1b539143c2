/*
 * Shows the restriction notice, whose apply button posts a CircleUpdateEvent with a null payload;
 * bind only wires that click.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.CircleUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 限制提示
 */
public class RecentLimitViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.apply_join_btn)
    Button mApplyBtn;

    public RecentLimitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets a fresh listener on each bind, replacing any earlier one, so rebinding a recycled
     * holder does not add extra posts.
     */
    public void bind(Context context) {
        mApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CircleUpdateEvent(null));
            }
        });
    }
}
