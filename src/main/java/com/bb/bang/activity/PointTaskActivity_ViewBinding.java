/*
 * Binds PointTaskActivity's views and its two button clicks: the constructor finds required views
 * by id in the source root, assigns the target's fields and attaches debounced listeners calling
 * back() and pointRule(). unbind nulls the fields, detaches both listeners and drops the target,
 * and throws if called twice.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PointTaskActivity_ViewBinding<T extends PointTaskActivity> implements Unbinder {

    protected T target;

    private View backBtnView;

    private View pointRuleBtnView;

    @UiThread
    public PointTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back_btn serves both a field and a click method, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mTaskRecycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'mTaskRecycler'", RecyclerView.class);
        target.mTaskRefresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'mTaskRefresh'", SwipeRefreshLayout.class);
        // The rule button has no field, so its view is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.point_rule_btn, "method 'pointRule'");
        pointRuleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mTaskRecycler = null;
        target.mTaskRefresh = null;

        // Listeners are detached so the views no longer reach the activity after unbind.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        pointRuleBtnView.setOnClickListener(null);
        pointRuleBtnView = null;

        this.target = null;
    }
}
