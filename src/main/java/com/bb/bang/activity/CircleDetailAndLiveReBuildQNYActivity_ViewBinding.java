/*
 * Binds the rebuilt circle-and-live screen variant used with BaseRecentLiveRebuildQNYActivity's
 * binding. It stores the back, publish, apply-join and scroll-top views plus three listener-free
 * views on the activity. Taps from those views and from the logo, option and small-close views are
 * routed to back, click or onLongClick. The constructor runs after the parent has bound its views.
 * unbind() clears seven target fields and then detaches the seven listeners through the raw views
 * kept here.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.ProgressCircle;

public class CircleDetailAndLiveReBuildQNYActivity_ViewBinding<T extends CircleDetailAndLiveReBuildQNYActivity> extends BaseRecentLiveRebuildQNYActivity_ViewBinding<T> {
  /**
   * These raw views are kept only for listener removal; three of them (logo, option, small-close)
   * have no target field.
   */
  private View viewBackBtn;

  private View viewPublishBtn;

  private View viewApplyJoinBtn;

  private View viewScrollTop;

  private View viewAppLogo;

  private View viewOptionBtn;

  private View viewCloseSmall;

  @UiThread
  public CircleDetailAndLiveReBuildQNYActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException when back_btn is absent, using the description
    // in its message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'mPublishBtn', method 'click', and method 'onLongClick'");
    target.mPublishBtn = Utils.castView(view, R.id.publish_btn, "field 'mPublishBtn'", ImageView.class);
    viewPublishBtn = view;
    // The debounced click forwards the tapped view to the shared click(v), which receives every
    // tap here except back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The long-press result comes from onLongClick(): true consumes the press, while false lets
    // the click fire on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_join_btn, "field 'mApplyJoinBtn' and method 'click'");
    target.mApplyJoinBtn = Utils.castView(view, R.id.apply_join_btn, "field 'mApplyJoinBtn'", Button.class);
    viewApplyJoinBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'ivScrollTop' and method 'click'");
    target.ivScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'ivScrollTop'", ImageView.class);
    viewScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These three views are bound with no listener. mTv must be a ProgressCircle in the layout, or
    // castView throws and binding stops here.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", ProgressCircle.class);
    target.mTvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'mTvT'", TextView.class);
    target.mPRoot = Utils.findRequiredViewAsType(source, R.id.p_root, "field 'mPRoot'", RelativeLayout.class);
    // This view is bound for its click only: no cast is made, and it is reachable afterwards only
    // through viewAppLogo.
    view = Utils.findRequiredView(source, R.id.iv_app_logo, "method 'click'");
    viewAppLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_ibtn, "method 'click'");
    viewOptionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_small, "method 'click'");
    viewCloseSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the fields below are still reachable if the
    // parent drops its reference.
    T target = this.target;

    super.unbind();
    target.mBackBtn = null;
    target.mPublishBtn = null;
    target.mApplyJoinBtn = null;
    target.ivScrollTop = null;
    // mTv, mTvT and mPRoot are nulled here but have no raw view below, since no listener was ever
    // set on them.
    target.mTv = null;
    target.mTvT = null;
    target.mPRoot = null;

    // Removing the listeners releases the captured target. A second unbind() would dereference
    // these nulled fields and throw NullPointerException.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewPublishBtn.setOnClickListener(null);
    viewPublishBtn.setOnLongClickListener(null);
    viewPublishBtn = null;
    viewApplyJoinBtn.setOnClickListener(null);
    viewApplyJoinBtn = null;
    viewScrollTop.setOnClickListener(null);
    viewScrollTop = null;
    viewAppLogo.setOnClickListener(null);
    viewAppLogo = null;
    viewOptionBtn.setOnClickListener(null);
    viewOptionBtn = null;
    viewCloseSmall.setOnClickListener(null);
    viewCloseSmall = null;
  }
}
