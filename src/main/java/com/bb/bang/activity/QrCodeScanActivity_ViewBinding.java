/*
 * Wires QrCodeScanActivity's three view fields to views found under the source view, and sends
 * clicks on the help text and the back image through debouncing listeners to onWidgetClick. unbind
 * nulls the fields, detaches both listeners, and may run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class QrCodeScanActivity_ViewBinding<T extends QrCodeScanActivity> implements Unbinder {
    protected T target;
    private View questionTxtView;
    private View backImgView;

    @UiThread
    public QrCodeScanActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mScanTips = Utils.findRequiredViewAsType(source, R.id.scan_tips, "field 'mScanTips'", TextView.class);
        target.mQrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'mQrCodeImg'", ImageView.class);
        View view;
        // question_txt backs both a field and a click handler, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.question_txt, "field 'mQuestionTxt' and method 'onWidgetClick'");
        target.mQuestionTxt = Utils.castView(view, R.id.question_txt, "field 'mQuestionTxt'", TextView.class);
        questionTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, because onWidgetClick tells the two buttons apart by
                // view id.
                target.onWidgetClick(p0);
            }
        });
        // back_img has no field in the activity; it is looked up only to attach the click handler,
        // and kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onWidgetClick'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after bindings are cleared throws rather than touching nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanTips = null;
        target.mQrCodeImg = null;
        target.mQuestionTxt = null;

        questionTxtView.setOnClickListener(null);
        questionTxtView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;

        this.target = null;
    }
}
