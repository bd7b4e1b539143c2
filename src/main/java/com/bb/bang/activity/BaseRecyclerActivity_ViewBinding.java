/*
 * Binds the single RecyclerView of BaseRecyclerActivity. The constructor finds base_recycler in
 * source and throws if it is missing or not a RecyclerView. unbind clears the field and target,
 * and a second unbind throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class BaseRecyclerActivity_ViewBinding<T extends BaseRecyclerActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public BaseRecyclerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBaseRecycler = Utils.findRequiredViewAsType(source, R.id.base_recycler, "field 'mBaseRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once this is null, initRecyclerView would throw if called.
        target.mBaseRecycler = null;

        this.target = null;
    }
}
