/*
 * Shows a dialog for a feature that is not open yet, built from the dialog_not_open layout. It
 * closes when its close icon is tapped.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

/**
 * 功能未开放浮框
 */

public class NotOpenDialog extends BaseDialog {
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    /**
     * mTips is bound, but nothing here sets its text, so it shows whatever the layout holds.
     */
    @BindView(R.id.tips)
    TextView mTips;

    public NotOpenDialog(Context context) {
        super(context);
    }

    public NotOpenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_not_open;
    }


    @OnClick(R.id.close_btn)
    public void onViewClicked() {
        dismiss();
    }
}
