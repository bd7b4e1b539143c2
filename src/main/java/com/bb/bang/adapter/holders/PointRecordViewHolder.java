/*
 * Shows one points transaction: its title, a signed and coloured amount, and its creation time,
 * after registering the row's position and click listener.
 */
package com.bb.bang.adapter.holders;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.PointRecord;

public class PointRecordViewHolder extends ClickableViewHolder{
    @BindView(R.id.deal_name)
    TextView mDealName;

    @BindView(R.id.deal_money)
    TextView mDealMoney;

    @BindView(R.id.deal_time)
    TextView mDealTime;

    public PointRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(int position, PointRecord record, OnRecyclerItemClickListener listener) {
        // This two-argument call resolves to the inherited ClickableViewHolder.bind, not this
        // overload.
        bind(position, listener);
        mDealName.setText(record.getTitle());
        // Flow 1 gives red "+amount" (amount 50 shows "+50"), and flow 0 gives grey "-amount". Any
        // other value leaves the colour and text unchanged, so a recycled holder shows the
        // previous row's amount.
        if (record.getFlow() == 1) {
            mDealMoney.setTextColor(Color.parseColor("#ff0000"));
            mDealMoney.setText("+" + record.getAmount());
        } else if (record.getFlow() == 0) {
            mDealMoney.setTextColor(Color.parseColor("#333333"));
            mDealMoney.setText("-" + record.getAmount());
        }
        mDealTime.setText(record.getCreateTime());
    }
}
