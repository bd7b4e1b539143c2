/*
 * Lets the user choose a live price for the Circle passed in the "circle" extra. A wheel picker
 * holds 28 preset prices (10–90, 100–900, 1000–10000) and starts on the circle's current liveFree
 * when that value is in the list. Choosing a value updates the price text and mFinalPrice; the
 * switch starts on when the circle's pay state is 0. The back key first closes the picker if it is
 * open. The extra must be present, since initWheelView and fillWidget read mCircle without a null
 * check.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class SetChannelPriceActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.free_switch)
    SwitchCompat mFreeSwitch;
    @BindView(R.id.apply_live_rule_btn)
    TextView mApplyLiveRuleBtn;
    @BindView(R.id.text_price)
    TextView mTextPrice;
    @BindView(R.id.container_price)
    LinearLayout mContainerPrice;

    private OptionsPickerView<Double> mPvOptions;
    private ArrayList<Double> mOptionsItems;
    private Circle mCircle;
    /**
     * Starts as the circle's liveFree in fillWidget and is replaced by each picker selection.
     */
    private double mFinalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_channel_price;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.set_live_price);
        mOptionBtn.setText(R.string.done);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCircle = (Circle) extras.getSerializable("circle");
        }
        // The picker is built before fillWidget runs; both read mCircle.
        initWheelView();
        fillWidget();
    }

    private void initWheelView() {
        mPvOptions = new OptionsPickerView<>(this);
        mOptionsItems = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            // Three loops fill the list in ascending order, e.g. i = 3 gives 30.0, 300.0 and
            // 3000.0; only the last loop includes i = 10, so the list ends at 10000.0.
            double value = Toolkit.formatDouble(10.0 * i);
            mOptionsItems.add(value);
        }
        for (int i = 1; i < 10; i++) {
            double value = Toolkit.formatDouble(100.0 * i);
            mOptionsItems.add(value);
        }
        for (int i = 1; i <= 10; i++) {
            double value = Toolkit.formatDouble(1000.0 * i);
            mOptionsItems.add(value);
        }
        mPvOptions.setPicker(mOptionsItems);
        mPvOptions.setCyclic(false);
        // A liveFree that matches no entry exactly, e.g. 25.0, gives -1, and the wheel starts on
        // the first entry, 10.0.
        int position = mOptionsItems.indexOf(mCircle.getLiveFree());
        if (position < 0 || position >= mOptionsItems.size()) {
            position = 0;
        }
        mPvOptions.setSelectOptions(position);
        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first wheel column is used; options1 indexes mOptionsItems directly.
                double price = mOptionsItems.get(options1);
                // Shown with two decimal places; mFinalPrice keeps the unformatted value.
                mTextPrice.setText(Toolkit.numberFormat(price, 2));
                mFinalPrice = price;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.option_btn, R.id.apply_live_rule_btn, R.id.container_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.option_btn:
                commit();
                break;
            case R.id.container_price:
                mPvOptions.show();
                break;
            case R.id.apply_live_rule_btn:
                toLiveRule();
                break;
        }
    }

    private void toLiveRule() {
        Bundle bundle = new Bundle();
        bundle.putInt("webview_type", 5);
        startActivity(ShowWebViewActivity.class, bundle);
    }

    private void commit() {
        startProgressDialog();
    }

    private void fillWidget() {
        mFinalPrice = mCircle.getLiveFree();
        mTextPrice.setText(Toolkit.numberFormat(mFinalPrice, 2));
        // Pay state 0 shows the free switch on; any other value shows it off.
        if (mCircle.getLivePayState() == 0) {
            mFreeSwitch.setChecked(true);
        } else {
            mFreeSwitch.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the picker showing, back only closes it and consumes the key; otherwise normal back
        // handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && mPvOptions.isShowing()) {
            mPvOptions.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
