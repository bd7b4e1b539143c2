/*
 * Shows a one-button message dialog whose text comes from a string or a string resource, and calls
 * an optional confirm callback when the button is tapped. show() displays the dialog only for an
 * Activity context that is not finishing. onCreate inflates and binds the views on first display,
 * and the show overloads set the text after that. On a dialog that could not be shown the first
 * time, the views are still null and the text is skipped.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class PromptDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.prompt_txt)
    TextView mInfoTxt;

    private OnConfirmClickListener mOnConfirmClickListener;

    public PromptDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        ButterKnife.bind(this);

    }

    @Override
    public void show() {
        //此处相当于一个中转，再调用父类的显示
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

    public void show(String info) {
        show();
        if (mInfoTxt != null) {
            mInfoTxt.setText(info);
        }
    }

    /**
     * infoId must name a string resource, since setText(int) looks it up and throws
     * Resources.NotFoundException for an unknown id.
     */
    public void show(int infoId) {
        show();
        if (mInfoTxt != null) {
            mInfoTxt.setText(infoId);
        }
    }

    @OnClick(R.id.confirm_btn)
    void onClick() {
        // The dialog closes before the callback runs, and it closes even when no listener is set.
        dismiss();
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.confirm();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
