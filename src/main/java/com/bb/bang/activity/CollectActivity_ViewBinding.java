/*
 * Fills a CollectActivity's view fields and its title array from the inflated layout. Clicks on
 * the back button go to onViewClicked. The constructor looks up the required views and casts them
 * into typed fields. It also reads the string array from resources and keeps the back button so
 * that unbind can detach its listener. unbind clears the fields and marks the binding as cleared,
 * and a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public CollectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The back button is both a field and a click target, so a missing view reports both
        // bindings.
        View view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mCollectTab = Utils.findRequiredViewAsType(source, R.id.collect_tab, "field 'mCollectTab'", TabLayout.class);
        target.mCollectPager = Utils.findRequiredViewAsType(source, R.id.collect_pager, "field 'mCollectPager'", ViewPager.class);
        // Read from resources rather than looked up as a view, which is why unbind leaves mTitles
        // as it is.
        target.mTitles = source.getResources().getStringArray(R.array.collect_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mCollectTab = null;
        target.mCollectPager = null;

        // Detaches the click listener before the reference to the view is cleared.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
