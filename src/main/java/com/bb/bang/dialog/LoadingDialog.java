/*
 * Loading dialog that a touch outside does not cancel; the message can be set while showing it,
 * and show displays it only on an Activity that is not finishing.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

/**
 * 加载中对话框：转圈与一行提示文字
 */
public class LoadingDialog extends Dialog {

    @BindView(R.id.id_tv_loading_dialog_text)
    TextView mMessageTxt;

    /**
     * Kept so show can check whether the owning Activity is still running.
     */
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Binding happens here, so mMessageTxt stays null until the dialog is first created.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 只在未结束的 Activity 上显示，否则只记日志
     */
    @Override
    public void show() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            super.show();
        } else {
            Logger.e("LoadingDialog: the context is not a running activity");
        }
    }

    public void show(String message) {
        show();
        // Dialog.show creates the dialog on its first display, which binds mMessageTxt; if show
        // was skipped before any creation, it is still null and the text is not set.
        if (mMessageTxt != null) {
            mMessageTxt.setText(message);
        }
    }

    public void show(int messageId) {
        show();
        if (mMessageTxt != null) {
            mMessageTxt.setText(messageId);
        }
    }
}
