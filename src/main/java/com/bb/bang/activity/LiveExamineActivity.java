/*
 * Screen that shows the act_examine_live layout and closes itself when the back view is tapped;
 * initWidget prepares nothing.
 */
package com.bb.bang.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class LiveExamineActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.act_examine_live;
    }

    @Override
    protected void initWidget() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
