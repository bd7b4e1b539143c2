/*
 * Fills NoticeAllFragment's two @BindView fields from the inflated view by id, and clears them on
 * unbind. Each lookup is required and typed, so a missing or wrongly typed view fails at bind
 * time. Unbind works once; a second call throws IllegalStateException.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class NoticeAllFragment_ViewBinding<T extends NoticeAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'mNoticeRecycler'", RecyclerView.class);
    target.mNoticeRefresh = Utils.findRequiredViewAsType(source, R.id.notice_refresh_Layout, "field 'mNoticeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoticeRecycler = null;
    target.mNoticeRefresh = null;

    this.target = null;
  }
}
