/*
 * A dialog that shows a count inside a tip sentence, with confirm and cancel buttons that both
 * just close it. show() displays the dialog only over an Activity that is not finishing.
 * show(String) displays the dialog first and then writes the formatted text into the bound view.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class ApplyNumsDialog extends Dialog {
    /**
     * Also used to read the apply_nums_tips string resource.
     */
    private Context mContext;

    public ApplyNumsDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public ApplyNumsDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @BindView(R.id.apply_nums_txt)
    TextView mApplyNumsTxt;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_apply_nums);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // When the context is not a running Activity, nothing is shown, and show(String) then
        // finds the text view still null.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String applyNumsStr) {
        show();

        // views are only bound once the dialog was actually shown
        if (mApplyNumsTxt != null) {
            // applyNumsStr fills the format specifier of the apply_nums_tips string. The resource
            // has to accept one string argument; with %s, a null value appears as the text null.
            mApplyNumsTxt.setText(String.format(mContext.getResources().getString(R.string.apply_nums_tips), applyNumsStr));
        }
    }

    @OnClick({R.id.confirm_btn, R.id.cancel_btn})
    void onClick(View v) {
        // Both buttons only dismiss the dialog, and no callback is offered.
        switch (v.getId()) {
            case R.id.confirm_btn:
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
