/*
 * A help screen that only sets its header to reset_camera and returns through onBackPressed when
 * the back button is tapped.
 */
package com.bb.bang.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class SelectTypeHelpActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_type_help;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.reset_camera);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
