/*
 * Connects UpdateDownloadDialog's annotated fields and click handler to the views of its layout;
 * ButterKnife.bind in the dialog's onCreate creates an instance with the dialog as target. The
 * constructor looks up each required view by id, casts it into the matching field and routes both
 * buttons' clicks to the dialog's onClick. unbind reverses this and may run only once.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.NumberProgressBar;

public class UpdateDownloadDialog_ViewBinding<T extends UpdateDownloadDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener; the target's button field is cleared
     * separately.
     */
    private View cancelBtnView;

    private View okBtnView;

    @UiThread
    public UpdateDownloadDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id, naming the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
        target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
        cancelBtnView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the dialog's
        // onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mConfirmBtn' and method 'onClick'");
        target.mConfirmBtn = Utils.castView(view, R.id.ok_btn, "field 'mConfirmBtn'", Button.class);
        okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text views and progress bar need no listener, so each is found and cast in one call.
        target.mDownloadStateTxt = Utils.findRequiredViewAsType(source, R.id.download_state,
                "field 'mDownloadStateTxt'", TextView.class);
        target.mDownloadSizeTxt = Utils.findRequiredViewAsType(source, R.id.download_size_txt,
                "field 'mDownloadSizeTxt'", TextView.class);
        target.mNetSpeedTxt = Utils.findRequiredViewAsType(source, R.id.net_speed_txt, "field 'mNetSpeedTxt'",
                TextView.class);
        target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mProgressTxt'",
                TextView.class);
        target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field " +
                "'mDownloadProgress'", NumberProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCancelBtn = null;
        target.mConfirmBtn = null;
        target.mDownloadStateTxt = null;
        target.mDownloadSizeTxt = null;
        target.mNetSpeedTxt = null;
        target.mProgressTxt = null;
        target.mDownloadProgress = null;

        // Listeners are removed so the button views no longer hold a reference back to the dialog.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;

        this.target = null;
    }
}
