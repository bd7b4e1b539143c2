/*
 * Fills a CmsSetupActivity's view fields from its inflated layout and sends clicks on three views
 * to the activity's onViewClicked. The constructor looks up each required view, casts it where a
 * typed field needs it, and attaches a click listener to each clickable view. Those clickable
 * views are also kept here so that unbind can detach their listeners, clear the activity's fields,
 * and mark the binding as cleared. unbind must be called at most once, because a second call
 * throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CmsSetupActivity_ViewBinding<T extends CmsSetupActivity> implements Unbinder {
    protected T target;

    private View togglePwdBtnView;

    private View backImgView;

    private View confirmBtnView;

    @UiThread
    public CmsSetupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSsidTxt = Utils.findRequiredViewAsType(source, R.id.ssid_txt, "field 'mSsidTxt'", TextView.class);
        target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.wifi_account_edt, "field 'mAccountEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
        // This view is both stored as mTogglePwdBtn and clicked, so the message names both
        // bindings. castView checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.toggle_pwd_btn, "field 'mTogglePwdBtn' and method 'onViewClicked'");
        target.mTogglePwdBtn = Utils.castView(view, R.id.toggle_pwd_btn, "field 'mTogglePwdBtn'", TextView.class);
        togglePwdBtnView = view;
        // DebouncingOnClickListener filters rapid repeated taps before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleStep = Utils.findRequiredViewAsType(source, R.id.title_step, "field 'mTitleStep'", TextView.class);
        // back_img has no field on the activity, only a click handler, so it is kept only in
        // backImgView.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button also goes through onViewClicked. The activity's switch on the view id
        // decides between confirm, back and toggle.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind instead of throwing a NullPointerException on the cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSsidTxt = null;
        target.mAccountEdt = null;
        target.mPasswordEdt = null;
        target.mTogglePwdBtn = null;
        target.mTitleStep = null;

        // Detaches each listener before the field is cleared.
        togglePwdBtnView.setOnClickListener(null);
        togglePwdBtnView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        // Clearing target marks this binding as already unbound.
        this.target = null;
    }
}
