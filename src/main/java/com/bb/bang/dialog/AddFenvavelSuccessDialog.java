/*
 * Success dialog whose only action is a confirm button. The button dismisses the dialog and then
 * calls the optional confirm listener; getLayoutId names the layout resource.
 */
package com.bb.bang.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.app.bang.R;

public class AddFenvavelSuccessDialog extends BaseDialog {

    private OnConfirmClickListener mOnConfirmClickListener;

    public AddFenvavelSuccessDialog(Context context) {
        super(context);
    }

    public AddFenvavelSuccessDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_fenvavel_success;
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Dismissing first means the dialog closes even when no listener was set.
        dismiss();
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.confirm();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener clickListener) {
        this.mOnConfirmClickListener = clickListener;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
