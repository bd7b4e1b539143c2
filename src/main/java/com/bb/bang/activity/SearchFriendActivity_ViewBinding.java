/*
 * Binds SearchFriendActivity's views by id and routes their clicks. The constructor looks up each
 * required view in source, casts it into the target's field and attaches debounced listeners. The
 * delete icon calls onWidgetClick and then viewClick, while the cancel and push buttons call
 * onWidgetClick only. unbind reverses this by nulling every bound field and detaching each
 * listener, and it may run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Views that received listeners are kept so unbind can detach those listeners.
   */
  private View ivDeleteView;
  private View cancelView;
  private View pushView;

  @UiThread
  public SearchFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every one of these ids.
    target.friendsRecycler = Utils.findRequiredViewAsType(source, R.id.friends_recycler, "field 'friendsRecycler'", RecyclerView.class);
    target.friendsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.friends_swipe_refresh, "field 'friendsSwipeRefresh'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      // One lookup serves the field and both click methods bound to this id.
      View view = Utils.findRequiredView(source, R.id.iv_delete_etContent, "field 'ivDeleteEtContent', method 'onWidgetClick', and method 'viewClick'");
    target.ivDeleteEtContent = Utils.castView(view, R.id.iv_delete_etContent, "field 'ivDeleteEtContent'", ImageView.class);
      ivDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      // One click runs both handlers, onWidgetClick first.
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
        target.viewClick(clickedView);
      }
    });
      view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onWidgetClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.fSearchTitle = Utils.findRequiredViewAsType(source, R.id.f_search_title, "field 'fSearchTitle'", LinearLayout.class);
    target.tvEmptySearch = Utils.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_push_msg, "field 'tvPushMsg' and method 'onWidgetClick'");
    target.tvPushMsg = Utils.castView(view, R.id.tv_push_msg, "field 'tvPushMsg'", TextView.class);
      pushView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsRecycler = null;
    target.friendsSwipeRefresh = null;
    target.etSearch = null;
    target.ivDeleteEtContent = null;
    target.cancelBtn = null;
    target.fSearchTitle = null;
    target.tvEmptySearch = null;
    target.tvPushMsg = null;

      // Detaching the listeners releases the anonymous listener objects that hold target.
      ivDeleteView.setOnClickListener(null);
      ivDeleteView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      pushView.setOnClickListener(null);
      pushView = null;


    this.target = null;
  }
}
