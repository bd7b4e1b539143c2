/*
 * Abstract base for layout-driven dialogs. onCreate inflates the layout named by the subclass,
 * binds the annotated views and then calls the initWidget hook, so subclasses set up their widgets
 * after binding. show() displays the dialog only over an Activity that is still running. Helper
 * methods start activities, drive the host's progress dialog and show toasts, using the stored
 * context where they need one.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.utils.ToastUitl;
import com.orhanobut.logger.Logger;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs after binding, so overrides can use the bound fields.
        initWidget();
    }

    /**
     * Does nothing by default; subclasses override it to set up their views.
     */
    protected void initWidget() {

    }

    protected abstract int getLayoutId();

    @Override
    public void show() {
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

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Builds an explicit intent to cls from mContext; a null bundle adds no extras.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    public void startProgressDialog() {
        // Does nothing unless the host is a BaseActivity; the instanceof check also rejects a null
        // context.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity)mContext).startProgressDialog();
        }
    }

    public void stopProgressDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity)mContext).stopProgressDialog();
        }
    }

    /**
     * The toast helpers go through ToastUitl and do not use mContext.
     */
    protected void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    protected void showShortToast(int resId) {
        ToastUitl.showShort(resId);
    }
    protected void showLongToast(int resId) {
        ToastUitl.showLong(resId);
    }

    protected void showLongToast(String text) {
        ToastUitl.showLong(text);
    }
}
