/*
 * Binds SetChannelPriceActivity to its layout. Seven view fields are filled from the source root.
 * Four of those views (back, option, apply-rule and price container) also get a listener
 * forwarding to onClick. The clickable views are kept here so unbind can detach their listeners.
 * unbind nulls the fields and listeners, then drops the target; a repeated call throws
 * IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SetChannelPriceActivity_ViewBinding<T extends SetChannelPriceActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    private View optionBtnView;

    private View applyLiveRuleBtnView;

    private View containerPriceView;

    @UiThread
    public SetChannelPriceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
        // castView checks the found view is a TextView, failing with the quoted description
        // otherwise.
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks; every clickable view here
        // shares onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.option_btn, "field 'mOptionBtn' and method 'onClick'");
        target.mOptionBtn = Utils.castView(view, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
        optionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The switch and the price text are bound as fields only, with no listener.
        target.mFreeSwitch = Utils.findRequiredViewAsType(source, R.id.free_switch, "field 'mFreeSwitch'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.apply_live_rule_btn, "field 'mApplyLiveRuleBtn' and method 'onClick'");
        target.mApplyLiveRuleBtn = Utils.castView(view, R.id.apply_live_rule_btn, "field 'mApplyLiveRuleBtn'", TextView.class);
        applyLiveRuleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_price, "field 'mContainerPrice' and method 'onClick'");
        // The price container is cast to LinearLayout, the type its field declares.
        target.mContainerPrice = Utils.castView(view, R.id.container_price, "field 'mContainerPrice'", LinearLayout.class);
        containerPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Fields are cleared first, then listeners, then the target.
        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mOptionBtn = null;
        target.mFreeSwitch = null;
        target.mApplyLiveRuleBtn = null;
        target.mTextPrice = null;
        target.mContainerPrice = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        optionBtnView.setOnClickListener(null);
        optionBtnView = null;
        applyLiveRuleBtnView.setOnClickListener(null);
        applyLiveRuleBtnView = null;
        containerPriceView.setOnClickListener(null);
        containerPriceView = null;

        // Clearing the target is what makes a second unbind throw.
        this.target = null;
    }
}
