/*
 * Connects a BaseCircleListActivity to its layout. The constructor looks up each required view by
 * id and stores it in the target's fields. It also attaches listeners to both header buttons that
 * forward to the target's onClick. unbind reverses this: it nulls the fields, detaches the
 * listeners and drops the target. A second unbind throws.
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

public class BaseCircleListActivity_ViewBinding<T extends BaseCircleListActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View titleRightView;

  @UiThread
  public BaseCircleListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mProfessionRecycler = Utils.findRequiredViewAsType(source, R.id.profession_recycler, "field 'mProfessionRecycler'", RecyclerView.class);
    target.mProfessionRefresh = Utils.findRequiredViewAsType(source, R.id.profession_refresh, "field 'mProfessionRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mProfessionRecycler = null;
    target.mProfessionRefresh = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
