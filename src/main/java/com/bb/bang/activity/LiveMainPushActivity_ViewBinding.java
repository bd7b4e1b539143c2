/*
 * Wires LiveMainPushActivity's annotated fields and click handlers to views found under the given
 * root, and undoes that wiring. The constructor looks up each view by id, casts it into its field,
 * and attaches debouncing click listeners. back_btn calls back(), while search_container, cb_push,
 * all_circle_member and tv_push_msg each call setBackBtn with the clicked view. The clickable
 * views are kept so unbind can detach their listeners after nulling the target's fields, and
 * unbind can run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LiveMainPushActivity_ViewBinding<T extends LiveMainPushActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can remove the listeners from the same views.
   */
  private View backBtnView;

  private View searchContainerView;

  private View checkBoxView;

  private View allCircleMemberView;

  private View pushMsgView;

  @UiThread
  public LiveMainPushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message if the id is missing from
    // source, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // dispatched, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need only a
    // field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer' and method 'setBackBtn'");
    target.searchContainer = Utils.castView(view, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackBtn(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlLivePushHeader = Utils.findRequiredViewAsType(source, R.id.rl_live_push_header, "field 'rlLivePushHeader'", RelativeLayout.class);
    target.llHeaderAndSearch = Utils.findRequiredViewAsType(source, R.id.ll_header_and_search, "field 'llHeaderAndSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_push, "field 'checkBox' and method 'setBackBtn'");
    target.checkBox = Utils.castView(view, R.id.cb_push, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackBtn(v);
      }
    });
    target.checkBoxsq = Utils.findRequiredViewAsType(source, R.id.rbtn_push_sq, "field 'checkBoxsq'", CheckBox.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.llSendParent = Utils.findRequiredViewAsType(source, R.id.ll_send_parent, "field 'llSendParent'", LinearLayout.class);
    // all_circle_member and tv_push_msg get click handlers but no fields.
    view = Utils.findRequiredView(source, R.id.all_circle_member, "method 'setBackBtn'");
    allCircleMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_msg, "method 'setBackBtn'");
    pushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through it while the binding field is nulled last.
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.headerTitle = null;
    target.tvSearch = null;
    target.tvFriends = null;
    target.searchContainer = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlLivePushHeader = null;
    target.llHeaderAndSearch = null;
    target.checkBox = null;
    target.checkBoxsq = null;
    target.tvCircleName = null;
    target.llSendParent = null;

    // Removing the listeners drops their references to the target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    allCircleMemberView.setOnClickListener(null);
    allCircleMemberView = null;
    pushMsgView.setOnClickListener(null);
    pushMsgView = null;

    this.target = null;
  }
}
