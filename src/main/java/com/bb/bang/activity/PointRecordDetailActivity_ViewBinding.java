/*
 * Binds PointRecordDetailActivity's header, seven text views in all, and the back button: the
 * constructor finds each required view by id in the source root, stores it in the target's field,
 * and sets a debounced click listener that calls the target's onClick. unbind nulls those fields,
 * removes the listener and drops the target, so a binding can be cleared only once.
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

public class PointRecordDetailActivity_ViewBinding<T extends PointRecordDetailActivity> implements Unbinder {

    protected T target;

    private View backBtnView;

    @UiThread
    public PointRecordDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mDealName = Utils.findRequiredViewAsType(source, R.id.deal_name, "field 'mDealName'", TextView.class);
        target.mDealMoney = Utils.findRequiredViewAsType(source, R.id.deal_money, "field 'mDealMoney'", TextView.class);
        target.mDealType = Utils.findRequiredViewAsType(source, R.id.deal_type, "field 'mDealType'", TextView.class);
        target.mMoneyTimeTv = Utils.findRequiredViewAsType(source, R.id.money_time_tv, "field 'mMoneyTimeTv'", TextView.class);
        target.mDealNum = Utils.findRequiredViewAsType(source, R.id.deal_num, "field 'mDealNum'", TextView.class);
        target.mDealBalance = Utils.findRequiredViewAsType(source, R.id.deal_balance, "field 'mDealBalance'", TextView.class);
        // Only the click is bound here, so the view is kept in a local field just for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and a repeat call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mDealName = null;
        target.mDealMoney = null;
        target.mDealType = null;
        target.mMoneyTimeTv = null;
        target.mDealNum = null;
        target.mDealBalance = null;

        // The listener is removed before the reference is dropped so the view stops calling into
        // the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
