/*
 * Binds NoticeFragment's recycler list and swipe-refresh layout: the constructor finds each by id
 * in the source view and assigns it to the fragment, failing if a view is missing or of the wrong
 * type, and unbind nulls both fields and then the target.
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

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'mNoticeRecycler'", RecyclerView.class);
    target.mNoticeRefresh = Utils.findRequiredViewAsType(source, R.id.notice_refresh_Layout, "field 'mNoticeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoticeRecycler = null;
    target.mNoticeRefresh = null;

    this.target = null;
  }
}
