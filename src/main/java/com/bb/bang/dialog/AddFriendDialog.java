/*
 * Friend request dialog. The apply button dismisses it and passes the trimmed reason text to the
 * optional listener, and the close icon only dismisses.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class AddFriendDialog extends BaseDialog {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.reason_edt)
    EditText mReasonEdt;
    @BindView(R.id.apply_btn)
    Button applyBtn;

    private OnApplyClickListener mOnApplyClickListener;

    public AddFriendDialog(Context context) {
        super(context);
    }

    public AddFriendDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_friend;
    }

    @OnClick(R.id.apply_btn)
    public void onClicked() {
        // There is no empty check here, so a blank reason reaches the listener as an empty string.
        // With no listener set, the text is never read.
        dismiss();
        if (mOnApplyClickListener != null) {
            String reasonStr = mReasonEdt.getText().toString().trim();
            mOnApplyClickListener.onApply(reasonStr);
        }
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        dismiss();
    }

    public void setOnApplyClickListener(OnApplyClickListener applyClickListener) {
        this.mOnApplyClickListener = applyClickListener;
    }

    public interface OnApplyClickListener {
        void onApply(String reasonStr);
    }
}
