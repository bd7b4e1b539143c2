/*
 * Connects MyLiveActivity to its layout: the constructor looks up each required view in the source
 * hierarchy, stores it in the activity's matching field, and routes clicks on the back, option and
 * add-channel views to the activity's onClick. Those three views are also kept here so that unbind
 * can detach their listeners. unbind may run once after construction; it nulls every field it set,
 * removes the listeners and drops the target, so a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.ProgressCircle;

public class MyLiveActivity_ViewBinding<T extends MyLiveActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Views that get click listeners in the constructor, remembered so unbind can remove those
   * listeners.
   */
  private View backBtnView;

  private View optionBtnView;

  private View addChannelBtnView;

  @UiThread
  public MyLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so a
    // missing view breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Each click is forwarded with the clicked view, so onClick has to tell the three buttons
    // apart by id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'mOptionBtn' and method 'onClick'");
    target.mOptionBtn = Utils.castView(view, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    optionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_channel_btn, "field 'mAddChannelBtn' and method 'onClick'");
    target.mAddChannelBtn = Utils.castView(view, R.id.add_channel_btn, "field 'mAddChannelBtn'", LinearLayout.class);
    addChannelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMyLiveRecycler = Utils.findRequiredViewAsType(source, R.id.my_live_recycler, "field 'mMyLiveRecycler'", RecyclerView.class);
    target.mMyLiveRefresh = Utils.findRequiredViewAsType(source, R.id.my_live_refresh, "field 'mMyLiveRefresh'", SwipeRefreshLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", ProgressCircle.class);
    target.mTvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'mTvT'", TextView.class);
    target.mPRoot = Utils.findRequiredViewAsType(source, R.id.p_root, "field 'mPRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mOptionBtn = null;
    target.mAddChannelBtn = null;
    target.mMyLiveRecycler = null;
    target.mMyLiveRefresh = null;
    target.mTv = null;
    target.mTvT = null;
    target.mPRoot = null;

    // Listeners are removed through the saved views, because the activity fields pointing at the
    // same views were nulled just above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    optionBtnView.setOnClickListener(null);
    optionBtnView = null;
    addChannelBtnView.setOnClickListener(null);
    addChannelBtnView = null;

    this.target = null;
  }
}
