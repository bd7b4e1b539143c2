/*
 * Update prompt showing a version string and change log, with cancel and confirm buttons. show()
 * displays it only for a non-finishing Activity. show(version, log) then fills the texts; when
 * force update is 1, it also hides the cancel button and divider and blocks back-press and
 * outside-tap cancelling. Each button dismisses first and then calls its optional listener.
 * setForceUpdate must come before show(version, log) to take effect.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class UpdateDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.ok_btn)
    Button mConfirmBtn;
    @BindView(R.id.version_text)
    TextView mVersionTxt;
    @BindView(R.id.update_logo_text)
    TextView mUpdateLogTxt;
    @BindView(R.id.stroke_line)
    View mLine;
    /**
     * 1 means forced update; any other value, including the default 0, leaves cancelling allowed.
     */
    private int mForceUpdate;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // Refusing a finishing Activity or a non-Activity context keeps super.show() from adding a
        // window without a live Activity.
        if (mContext != null && mContext instanceof Activity) {//必须是Activity
            if (((Activity) mContext).isFinishing()) {//Activity是否可用
                Logger.e("This activity is finishing!", new Object[0]);
            } else {
                super.show();
            }
        } else {
            Logger.e("This context is not a activity!", new Object[0]);
        }
    }

    public void show(String version, String log) {
        show();
        // The bound views exist only after onCreate has run inside show(); if show() refused, they
        // are null and nothing is filled in.
        if (mVersionTxt == null) {
            return;
        }
        mVersionTxt.setText(version);
        mUpdateLogTxt.setText(log);

        // This branch only hides and blocks; nothing in this class shows the cancel button or
        // divider again, or restores cancelling.
        if (mForceUpdate == 1) {//强制更新
            mLine.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // Dismissing before the callback means each listener runs with the dialog already
                // closed.
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.cancel();
                }
                break;

            case R.id.ok_btn:
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirm();
                }
                break;
        }
    }

    /**
     * 设置强制更新，取消按钮消失
     *
     * @param forceUpdate 1：强制更新，其他：可以取消更新
     */
    public void setForceUpdate(int forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    // 确定按钮监听器
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }

    // 取消按钮监听器
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }

    public interface OnCancelClickListener {
        void cancel();
    }
}
