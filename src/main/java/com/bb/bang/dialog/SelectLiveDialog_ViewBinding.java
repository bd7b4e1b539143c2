/*
 * Binds the close button, confirm button and channel spinner of a SelectLiveDialog, and sends
 * clicks on both buttons to the dialog's onClick(View), which switches on the view id. The two
 * button views are also kept here so that unbind() can detach their listeners. unbind() can be
 * used only once and throws after target has been cleared.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectLiveDialog_ViewBinding<T extends SelectLiveDialog> implements Unbinder {
    protected T target;

    private View closeBtnView;

    private View confirmBtnView;

    @UiThread
    public SelectLiveDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClick'");
        target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
        closeBtnView = view;
        // The anonymous listener captures target, which is why unbind() later removes it from the
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spinner is bound without a click listener; its selection is read later, in
        // confirm().
        target.mChannelSpinner = Utils.findRequiredViewAsType(source, R.id.channel_spinner, "field 'mChannelSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeat calls fail here, before touching view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseBtn = null;
        target.mConfirmBtn = null;
        target.mChannelSpinner = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        this.target = null;
    }
}
