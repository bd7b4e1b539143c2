/*
 * Binds the rebuilt circle-and-live screen's back, publish, apply-join and scroll-top views onto
 * the activity. It also wires taps from those views and from the app logo, option and small-close
 * views to the activity's back, click and onLongClick methods. The parent binding runs first.
 * unbind() then nulls four target fields and detaches the seven listeners through the raw views
 * kept here.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleDetailAndLiveReBuildActivity_ViewBinding<T extends CircleDetailAndLiveReBuildActivity> extends BaseRecentLiveRebuildActivity_ViewBinding<T> {
  /**
   * These fields are held only so unbind() can remove listeners; the logo, option and small-close
   * views have no target field at all.
   */
  private View viewBackBtn;

  private View viewPublishBtn;

  private View viewApplyJoinBtn;

  private View viewScrollTop;

  private View viewAppLogo;

  private View viewOptionBtn;

  private View viewCloseSmall;

  @UiThread
  public CircleDetailAndLiveReBuildActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws IllegalStateException if back_btn is missing, and castView throws if it is not a
    // TextView; either failure stops binding before the later views.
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
    // The tapped view is forwarded so one click(v) can serve publish, apply-join, scroll-top,
    // logo, option and small-close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Not debounced; returning false from onLongClick() leaves the press unconsumed, so the
    // debounced click can still follow.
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
    // This view is bound for its click only: nothing is stored on the target, and the view is
    // reachable afterwards only through viewAppLogo.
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
    // The target is read before super.unbind() so these fields can still be nulled if the parent
    // clears its reference.
    T target = this.target;

    super.unbind();
    target.mBackBtn = null;
    target.mPublishBtn = null;
    target.mApplyJoinBtn = null;
    target.ivScrollTop = null;

    // Detaching releases the captured target. unbind() must run once only, since a repeat call
    // dereferences these nulled fields.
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
