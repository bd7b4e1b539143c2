/*
 * Shows the details of one point record passed in the intent extras under "point_record": title,
 * time, transaction number and balance are filled as they are. The amount is signed, labelled and
 * coloured by the record's flow value.
 */
package com.bb.bang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.PointRecord;

public class PointRecordDetailActivity extends BaseActivity {

    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.deal_name) TextView mDealName;
    @BindView(R.id.deal_money) TextView mDealMoney;
    @BindView(R.id.deal_type) TextView mDealType;
    @BindView(R.id.money_time_tv) TextView mMoneyTimeTv;
    @BindView(R.id.deal_num) TextView mDealNum;
    @BindView(R.id.deal_balance) TextView mDealBalance;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_deal_detail;
    }

    @Override protected void initWidget() {
        mHeaderTitle.setText(R.string.deal_detail);
        // Needs the intent to carry extras; a missing record under the key just leaves the views
        // empty.
        PointRecord pointRecord = (PointRecord) getIntent().getExtras().getSerializable(
                "point_record");
        if (pointRecord != null) {
            mDealName.setText(pointRecord.getTitle());
            mMoneyTimeTv.setText(pointRecord.getCreateTime());
            mDealNum.setText(pointRecord.getTransNo());
            mDealBalance.setText(String.valueOf(pointRecord.getBalance()));
            // Flow 1 shows "+amount" in red as income and flow 0 shows "-amount" in dark grey as
            // outlay; any other value leaves amount and type text unset.
            if (pointRecord.getFlow() == 1) {
                mDealMoney.setText("+" + pointRecord.getAmount());
                mDealType.setText(R.string.income);
                mDealMoney.setTextColor(Color.parseColor("#ff0000"));
            } else if (pointRecord.getFlow() == 0) {
                mDealMoney.setText("-" + pointRecord.getAmount());
                mDealType.setText(R.string.outlay);
                mDealMoney.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @OnClick(R.id.back_btn) public void onClick() {
        onBackPressed();
    }
}
