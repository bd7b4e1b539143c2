/*
 * Binds the single circle_recycler view into SelectCircleDialog.mCircleRecycler. Utils fails at
 * once if the id is missing or the view is not a RecyclerView. unbind() clears the field once and
 * throws if it is called again.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectCircleDialog_ViewBinding<T extends SelectCircleDialog> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCircleDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mCircleRecycler = Utils.findRequiredViewAsType(source, R.id.circle_recycler, "field 'mCircleRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCircleRecycler = null;

        this.target = null;
    }
}
