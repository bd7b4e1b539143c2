/*
 * Connects BaseRecentActivity to its layout. The constructor finds the five views by id under
 * source, casts them into the activity's fields and routes clicks on the send button to send().
 * unbind() clears those fields and the click listener.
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

public class BaseRecentActivity_ViewBinding<T extends BaseRecentActivity> implements Unbinder {
  protected T target;

  private View sendBtnView;

  @UiThread
  public BaseRecentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.recent_news_list, "field 'mRecentNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.d_swipe_refresh_Layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContainer'", LinearLayout.class);
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'mCommentEdt'", EditText.class);
    View view;
    // The send button is also kept in sendBtnView, so unbind can detach its listener after the
    // activity field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.send(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecentNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentContainer = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
