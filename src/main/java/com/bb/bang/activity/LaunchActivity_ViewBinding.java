/*
 * Butter Knife binding for LaunchActivity. It stores the ad image and the skip label in the
 * activity and routes clicks on both to its click method, and unbind clears the fields and
 * listeners. A second unbind throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    private View launchImgView;

    private View skipAdView;

    @UiThread
    public LaunchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.launch_img, "field 'mLaunchImg' and method 'click'");
        target.mLaunchImg = Utils.castView(view, R.id.launch_img, "field 'mLaunchImg'", UrlImageView.class);
        launchImgView = view;
        // Both views share one click method, which tells the image and the skip label apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_ad_tv, "field 'mSkipAdTxt' and method 'click'");
        target.mSkipAdTxt = Utils.castView(view, R.id.skip_ad_tv, "field 'mSkipAdTxt'", TextView.class);
        skipAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLaunchImg = null;
        target.mSkipAdTxt = null;

        // Listeners are detached before the view references are dropped, so neither view keeps a
        // link back to the activity.
        launchImgView.setOnClickListener(null);
        launchImgView = null;
        skipAdView.setOnClickListener(null);
        skipAdView = null;

        this.target = null;
    }
}
