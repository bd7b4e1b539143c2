/*
 * Butter Knife binding for MessageDetailActivity: the constructor finds each bound view in the
 * source by id, assigns it to the activity field, and throws with the field name when a view is
 * missing or has the wrong type. It also routes back-button clicks to tabsOnClick. unbind reverses
 * this by clearing every field and the listener, and may run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backBtnView;

  @UiThread
  public MessageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'mNoticeRecycler'", RecyclerView.class);
    target.mNoticeRefresh = Utils.findRequiredViewAsType(source, R.id.notice_refresh_Layout, "field 'mNoticeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'tabsOnClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap calls tabsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tabsOnClick();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoticeRecycler = null;
    target.mNoticeRefresh = null;
    target.backBtn = null;
    target.headerTitle = null;
    target.titleRight = null;
    target.tvEmptyMsg = null;
    target.ivEmpty = null;
    target.llEmpty = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
