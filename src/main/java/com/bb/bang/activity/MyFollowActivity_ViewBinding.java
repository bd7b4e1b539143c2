/*
 * Binds MyFollowActivity's fields to views in the inflated layout and routes clicks on the change
 * view to the activity's onClick. The constructor fills every field. unbind nulls them again and
 * drops the click listener, and it can run only once per binding.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding<T extends MyFollowActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewChange;

  @UiThread
  public MyFollowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The change view is looked up once and used both for the mChange field and as the click
    // source, which is why it is cast separately rather than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.change, "field 'mChange' and method 'onClick'");
    target.mChange = Utils.castView(view, R.id.change, "field 'mChange'", LinearLayout.class);
    viewChange = view;
    // DebouncingOnClickListener passes only the first of several rapid taps to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.srl = null;
    target.mRv = null;
    target.mChange = null;
    target.mTipsLl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewChange.setOnClickListener(null);
    viewChange = null;

    this.target = null;
  }
}
