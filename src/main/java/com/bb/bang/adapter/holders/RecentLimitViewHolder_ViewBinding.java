/*
 * Binds and clears the apply button of the limit holder. unbind works once and throws
 * IllegalStateException when target is already null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RecentLimitViewHolder_ViewBinding<T extends RecentLimitViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecentLimitViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if apply_join_btn is absent from the layout or is not a Button.
        target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_join_btn, "field 'mApplyBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mApplyBtn = null;

        this.target = null;
    }
}
