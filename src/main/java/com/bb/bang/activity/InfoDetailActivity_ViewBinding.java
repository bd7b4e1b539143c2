/*
 * Fills InfoDetailActivity's header, comment box and list fields from the inflated layout. The
 * back button, the comment edit text and the send button also get click listeners that all call
 * onViewClicked, which switches on the view id. Those three views are kept here so unbind() can
 * remove their listeners after nulling the activity's fields. A second unbind() throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class InfoDetailActivity_ViewBinding<T extends InfoDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  protected T target;

  private View viewBackBtn;

  private View viewCommentEdt;

  private View viewSendBtn;

  /**
   * Each required lookup throws if its id is absent from source, with the description string
   * naming the field or method in the error.
   */
  @UiThread
  public InfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    // The debouncing listener drops a click arriving while another debounced click is being
    // handled, so a double tap on back or send runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'mCommentEdt' and method 'onViewClicked'");
    target.mCommentEdt = Utils.castView(view, R.id.comment_edt, "field 'mCommentEdt'", EditText.class);
    viewCommentEdt = view;
    // The edit text gets a click listener as well as a field; onViewClicked uses that click to
    // open the comment box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handlers here, so they need only a typed lookup and are not stored
    // in this binding.
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", LinearLayout.class);
    target.mInfoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler, "field 'mInfoRecycler'", RecyclerView.class);
    target.mInfoRefresh = Utils.findRequiredViewAsType(source, R.id.info_refresh, "field 'mInfoRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind(), when the listener fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;
    target.mCommentContainer = null;
    target.mInfoRecycler = null;
    target.mInfoRefresh = null;

    // Only views that got a listener in the constructor need it removed here.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCommentEdt.setOnClickListener(null);
    viewCommentEdt = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;

    this.target = null;
  }
}
