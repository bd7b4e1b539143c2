/*
 * Header row of the managed channels list: it shows or hides the management area and reports taps
 * on the select button through EventBus.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我管理的-顶部
 */
public class ManageLiveTopViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.select_live_btn)
    Button mSelectLiveBtn;
    @BindView(R.id.manage_view)
    LinearLayout mManagerView;

    public ManageLiveTopViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(boolean isEmpty) {
        if(isEmpty){
            // GONE rather than INVISIBLE, so the hidden area takes no space in the layout when the
            // list is empty.
            mManagerView.setVisibility(View.GONE);
        }else{
            mManagerView.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on every bind; subscribers receive the button itself
        // inside the ViewEvent.
        mSelectLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ViewEvent(view));
            }
        });
    }

}
