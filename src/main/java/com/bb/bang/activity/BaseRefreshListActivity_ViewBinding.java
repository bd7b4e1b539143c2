/*
 * Binds the refresh-list activity's header title and swipe layout, and routes clicks on the back
 * button and the title's right view to onViewClicked. The parent binding binds its own views
 * first. The click views are kept in fields so unbind can detach their listeners and drop every
 * reference this class set.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class BaseRefreshListActivity_ViewBinding<T extends BaseRefreshListActivity>
        extends BaseRecyclerActivity_ViewBinding<T> {

    @UiThread
    public BaseRefreshListActivity_ViewBinding(final T target, View view) {
        // The parent binds first, so its views are already on the target before these lookups run.
        super(target, view);

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type.
        target.mHeaderTitle = Utils.findRequiredViewAsType(
                view, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mBaseSwipeRefresh = Utils.findRequiredViewAsType(
                view, R.id.base_swipe_refresh, "field 'mBaseSwipeRefresh'", SwipeRefreshLayout.class);

        View backBtn = Utils.findRequiredView(view, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = backBtn;
        // A debounced listener, so rapid repeat taps don't run onViewClicked twice.
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View titleRight = Utils.findRequiredView(view, R.id.title_right, "method 'onViewClicked'");
        titleRightView = titleRight;
        titleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    private View backBtnView;
    private View titleRightView;

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the target is still at hand afterward
        // whatever the parent does with its own reference.
        T target = this.target;

        super.unbind();

        target.mHeaderTitle = null;
        target.mBaseSwipeRefresh = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
