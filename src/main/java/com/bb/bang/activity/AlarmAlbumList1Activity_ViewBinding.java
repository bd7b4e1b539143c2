/*
 * Binds AlarmAlbumList1Activity's back button, title views, RecyclerView and refresh layout to its
 * fields. Clicks on the back button are sent to the activity's no-argument onViewClicked(). Only
 * the back button gets a listener, so it is the only view this binder keeps for unbind. unbind
 * nulls the fields, detaches that listener and throws if it is called again.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmAlbumList1Activity_ViewBinding<T extends AlarmAlbumList1Activity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public AlarmAlbumList1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws with this description instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Repeated calls fail here, after the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mRv = null;
    target.mSrl = null;

    // Removing the listener releases the anonymous instance that captures the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
