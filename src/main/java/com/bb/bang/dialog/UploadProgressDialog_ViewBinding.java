/*
 * Binds UploadProgressDialog's progress bar and info text to the layout views by id when
 * ButterKnife.bind runs in the dialog's onCreate, and clears both fields on unbind.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.RoundProgressBar;

public class UploadProgressDialog_ViewBinding<T extends UploadProgressDialog> implements Unbinder {
    protected T target;

    @UiThread
    public UploadProgressDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with the given field description if the view is absent or not of the requested
        // type.
        target.mUploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field " +
                "'mUploadProgress'", RoundProgressBar.class);
        target.mUploadInfoText = Utils.findRequiredViewAsType(source, R.id.upload_info_text,
                "field 'mUploadInfoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUploadProgress = null;
        target.mUploadInfoText = null;

        this.target = null;
    }
}
