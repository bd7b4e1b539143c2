/*
 * Shows the integer from the "red_num" extra, and the back button leaves the screen. Without any
 * extras the number view keeps its layout text. With extras but no such key, it shows 0.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

/**
 * 红包结果界面
 */

public class RedResultActivity extends BaseActivity
{
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.red_result_num)
    TextView mRedResultNum;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_red_result;
    }

    @Override
    protected void initWidget()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            int num = bundle.getInt("red_num");
            mRedResultNum.setText(String.valueOf(num));
        }
    }

    @OnClick(R.id.back_btn)
    public void onClick()
    {
        onBackPressed();
    }
}
