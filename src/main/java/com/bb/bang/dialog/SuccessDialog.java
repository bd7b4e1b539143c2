/*
 * Success popup with a large and a small tip text; both the close icon and the confirm button
 * dismiss it. The bound views are filled in onCreate, so they are null until the dialog is first
 * shown.
 */
package com.bb.bang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;

/**
 * 成功提示对话框：大、小两行提示，关闭与确定都关掉对话框
 */
public class SuccessDialog extends Dialog {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.tips_big)
    TextView mTipsBig;
    @BindView(R.id.tips_small)
    TextView mTipsSmall;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    public SuccessDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        ButterKnife.bind(this);
    }

    /**
     * One handler for both buttons; the clicked view is not inspected.
     */
    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        dismiss();
    }
}
