/*
 * Shows a modal text-entry dialog. Its title, tip, hint, input type and length limit are set
 * through setters, and show() applies them to the views each time it opens. Confirm checks the
 * entered text for emptiness and for the length limit, then hands it to the EditCompleteListener
 * and closes; cancel only closes. Views are bound in onCreate, which Dialog runs on the first
 * show, so every view access comes after super.show(). The dialog refuses to show, and logs why,
 * unless the context is an Activity that is not finishing.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

public class CustomEditDialog extends Dialog {

    @BindView(R.id.edit_title)
    TextView mTitleTxt;

    @BindView(R.id.edit_hint)
    TextView mTipsTxt;

    @BindView(R.id.answer_edt)
    EditText mAnswerEdt;

    @BindView(R.id.cancel_btn)
    ImageView mCancelBtn;

    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * Kept for the Activity check in show(), for reading the out-of-bounds string and for hiding
     * the keyboard on dismiss.
     */
    private Context mContext;

    private EditCompleteListener mEditCompleteListener;

    /**
     * Upper bound on answer length in characters, checked only on confirm; with the default 10, an
     * 11-character answer is rejected with a toast and a 10-character one passes.
     */
    private int mMaxInput = 10;

    private String mHint;

    private String mTips;

    private String mTitle;

    /**
     * A value of 0 leaves the layout's own input type in place.
     */
    private int mInputType;

    /**
     * Only stored and returned; the dialog itself never reads it, so a caller can use it to tell
     * instances apart.
     */
    private int mTag;

    public CustomEditDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public CustomEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_answer);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // Unless the Activity is still running, the dialog is not shown and nothing below touches
        // the views.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
                return;
            }
        } else {
            Logger.e("This context is not a activity!");
            return;
        }
        // The first super.show() runs onCreate, which binds the views; every view update below
        // depends on that.
        super.show();

        // The field is cleared on every show, so an answer from the previous opening does not
        // reappear.
        mAnswerEdt.setText("");
        if(mInputType != 0) {
            mAnswerEdt.setInputType(mInputType);
        }

        if(!TextUtils.isEmpty(mHint)) {
            mAnswerEdt.setHint(mHint);
        }

        if(!TextUtils.isEmpty(mTips)) {
            mTipsTxt.setText(mTips);
            mTipsTxt.setVisibility(View.VISIBLE);
        } else {
            mTipsTxt.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mTitle)) {
            mTitleTxt.setText(mTitle);
            mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            mTitleTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dialog prefilled with text and puts the cursor after its last character.
     */
    public void show(String text) {
        show();
        // Null when show() returned before onCreate ever ran, so the views were never bound.
        if (mAnswerEdt == null) {
            return;
        }
        mAnswerEdt.setText(text);
        mAnswerEdt.setSelection(mAnswerEdt.getText().length());
    }

    @Override
    public void dismiss() {
        // Both close paths come through here, so the soft keyboard is always hidden before the
        // window goes away.
        Toolkit.hideSoftInput(mContext, mAnswerEdt);
        super.dismiss();
    }

    @OnClick({R.id.confirm_btn, R.id.cancel_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                String input = mAnswerEdt.getText().toString();
                if(TextUtils.isEmpty(input)) {
                    ToastUitl.showShort(R.string.input_cant_empty);
                    return;
                }

                if(input.length() > mMaxInput) {
                    ToastUitl.showShort(String.format(mContext.getString(R.string.input_out_of_bounds), mMaxInput));
                    return;
                }

                // With no listener set, a valid answer is neither reported nor closes the dialog.
                if (mEditCompleteListener != null) {
                    mEditCompleteListener.complete(input);
                    dismiss();
                }
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    public void setEditCompleteListener(EditCompleteListener completeListener) {
        mEditCompleteListener = completeListener;
    }

    public void setMaxInput(int maxInput) {
        this.mMaxInput = maxInput;
    }

    public void setHint(String hint) {
        this.mHint = hint;
    }

    public void setInputType(int type) {
        this.mInputType = type;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int tag) {
        this.mTag = tag;
    }

    public void setTips(String tips) {
        this.mTips = tips;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public interface EditCompleteListener {
        void complete(String input);
    }

}
