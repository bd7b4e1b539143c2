/*
 * Collects a password for a live channel through a PayPasswordEditText shown in a dialog.
 * show(Channel, boolean) stores the channel and flag, shows the dialog only for a live Activity,
 * clears the input and raises the soft keyboard shortly after. When the input widget reports
 * completion, the entered string goes to OnInputFinishListener together with the stored channel
 * and flag. dismiss hides the keyboard before closing.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.PayPasswordEditText;
import com.orhanobut.logger.Logger;

public class LivePasswordDialog extends Dialog {


    @BindView(R.id.pay_password_edt)
    PayPasswordEditText mPayPswEdt;
    /**
     * Held for the Activity checks in show() and for showing and hiding the soft keyboard.
     */
    private Context mContext;
    private OnInputFinishListener mOnInputFinishListener;
    /**
     * mChannel and mIsFirst are set by show(Channel, boolean) and echoed back unchanged in the
     * finish callback; before that call they are null and false.
     */
    private Channel mChannel;
    private boolean mIsFirst;

    public LivePasswordDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public LivePasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_password);
        // Binding must follow setContentView, because the password field is looked up in the
        // content just set.
        ButterKnife.bind(this);

        mPayPswEdt.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.alpha_30_black, R.color.alpha_30_black, 20);
        mPayPswEdt.setOnTextFinishListener(new PayPasswordEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (mOnInputFinishListener != null) {
                    mOnInputFinishListener.onFinish(str, mChannel, mIsFirst);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // mPayPswEdt stays null until onCreate has bound it, so dismissing a dialog that was never
        // shown skips hiding the keyboard.
        if (mPayPswEdt != null) {
            Toolkit.hideSoftInput(mContext, mPayPswEdt.getEditText());
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Showing is refused with a log entry unless the context is an Activity that is not
        // finishing; a null context also fails the instanceof test.
        if (mContext == null || !(mContext instanceof Activity)) {
            Logger.e("This context is not a activity!");
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            Logger.e("This activity is finishing!");
            return;
        }
        super.show();
    }

    public void show(Channel channel, boolean isFirst) {
        mChannel = channel;
        mIsFirst = isFirst;
        show();
        // If show() returned early on the first call, onCreate never ran and the field is still
        // null, so the input reset and the keyboard request are skipped.
        if (mPayPswEdt != null) {
            mPayPswEdt.clearText();
            mPayPswEdt.requestFocusFromTouch();
            // The keyboard is requested 200 ms later through the view's message queue, not
            // straight after show().
            mPayPswEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toolkit.showSoftInput(mContext, mPayPswEdt.getEditText());
                }
            }, 200);
        }
    }

    public void clearText() {
        if (mPayPswEdt != null) {
            mPayPswEdt.clearText();
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.mOnInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onFinish(String password, Channel channel, boolean isFirst);
    }
}
