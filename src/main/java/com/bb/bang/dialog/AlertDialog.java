/*
 * A confirmation dialog with a message, an OK button and a cancel button, shown only over an
 * Activity that is still running. Each show overload first calls show(); the first time a dialog
 * is actually displayed, onCreate inflates the layout and binds the views, and only then are the
 * texts filled in. If show() refuses to display, the views stay null and the texts are skipped.
 * Clicking either button closes the dialog and then calls whichever listener was set through the
 * two setters.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class AlertDialog extends Dialog {
    /**
     * Kept so show() can check that the dialog belongs to an Activity that is not finishing.
     */
    private Context mContext;

    public AlertDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @BindView(R.id.info_text)
    TextView mInfoTxt;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.ok_btn)
    Button mConfirmBtn;
    @BindView(R.id.stroke_line)
    View mStrokeLine;

    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    /**
     * The layout must be set before ButterKnife.bind, so that the views it looks up exist; the
     * bound fields stay null until this has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alert);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // For a non-Activity context or a finishing activity, this only logs and shows nothing.
        // Adding a dialog window to a finishing activity can fail with
        // WindowManager.BadTokenException.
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

    public void show(String infoText) {
        show();

        // Still null if show() did not display the dialog, because onCreate has not run.
        if (mInfoTxt != null) {
            mInfoTxt.setText(infoText);
        }
    }

    public void show(int infoText) {
        show();

        if (mInfoTxt != null) {
            mInfoTxt.setText(infoText);
        }
    }

    public void show(int infoText, int confirmText) {
        show();

        if (mInfoTxt != null && mConfirmBtn != null) {
            mInfoTxt.setText(infoText);
            mConfirmBtn.setText(confirmText);
        }
    }

    /**
     * In this overload the second argument is the cancel text; in the three-int overload the
     * second argument is the confirm text.
     */
    public void show(int infoText, int cancelText, String confirmText) {
        show();

        if (mInfoTxt != null && mConfirmBtn != null && mCancelBtn != null) {
            mInfoTxt.setText(infoText);
            mCancelBtn.setText(cancelText);
            // A null or empty confirmText hides the OK button and its divider line, leaving a
            // cancel-only dialog. A non-empty one makes both visible again, in case an earlier
            // call hid them.
            if (!TextUtils.isEmpty(confirmText)) {
                mConfirmBtn.setText(confirmText);
                mConfirmBtn.setVisibility(View.VISIBLE);
                mStrokeLine.setVisibility(View.VISIBLE);
            } else {
                mConfirmBtn.setVisibility(View.GONE);
                mStrokeLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The argument order here is message, confirm, cancel.
     */
    public void show(int infoText, int confirmText, int cancelText) {
        show();

        if (mInfoTxt != null && mConfirmBtn != null && mCancelBtn != null) {
            mInfoTxt.setText(infoText);
            mConfirmBtn.setText(confirmText);
            mCancelBtn.setText(cancelText);
        }
    }

    @OnClick({R.id.ok_btn, R.id.cancel_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // The dialog is already closed when the listener runs. With no listener set, the
                // click only closes it.
                dismiss();

                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirm();
                }
                break;
            case R.id.cancel_btn:
                dismiss();

                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.cancel();
                }
                break;
        }
    }

    public interface OnConfirmClickListener {
        void confirm();
    }

    public interface OnCancelClickListener {
        void cancel();
    }

    /**
     * Only the most recent listener is kept; passing null removes it.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }
}
