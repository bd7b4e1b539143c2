/*
 * Dialog prompting the user to go to certification. show() displays it only when it was built with
 * an Activity that is not finishing, and otherwise logs an error. showDialog stores the user after
 * showing. The commit button dismisses and, when a user was stored, starts CertActivity with that
 * user in a Bundle under "authen_data"; the close button only dismisses. Clicks reach onClick
 * through the ButterKnife binding made in onCreate.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.activity.CertActivity;
import com.bb.bang.model.User;
import com.orhanobut.logger.Logger;

/**
 * 跳转认证的弹窗
 */

public class ToCertDialog extends Dialog {

    private Context mContext;
    private User mUser;

    public ToCertDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * Unlike the other two constructors, this one passes no theme resource, so R.style.dialog is
     * not applied.
     */
    protected ToCertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ToCertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_cert);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // Checking isFinishing before super.show() avoids adding a window to an Activity that is
        // going away; a non-Activity context is refused outright.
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

    public void showDialog(User user) {
        show();
        // Stored even when show() refused to display, though then no commit click can read it.
        mUser = user;
    }

    @OnClick({R.id.close_btn, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;

            case R.id.commit:
                dismiss();
                // Dismisses before launching, so the dialog is already closed when CertActivity
                // starts.
                toAuthentication();
                break;
        }
    }

    private void toAuthentication() {
        if (mUser != null) {
            Intent intent = new Intent(mContext, CertActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable requires User to be Serializable.
            bundle.putSerializable("authen_data", mUser);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
