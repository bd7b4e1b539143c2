/*
 * Binds a ScanQrCodeHintDialog to its layout. scan_tips goes into mScanTips, and confirm_btn gets
 * a debounced listener that calls onViewClicked without being stored in any dialog field. unbind()
 * reverses both steps and may run only once.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ScanQrCodeHintDialog_ViewBinding<T extends ScanQrCodeHintDialog> implements Unbinder {
    protected T target;

    /**
     * Held only here, because the dialog has no field for the confirm button; this lets unbind()
     * still reach the button to remove its listener.
     */
    private View confirmBtnView;

    @UiThread
    public ScanQrCodeHintDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mScanTips = Utils.findRequiredViewAsType(source, R.id.scan_tips, "field 'mScanTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanTips = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        this.target = null;
    }
}
