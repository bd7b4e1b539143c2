/*
 * Binds the circle-and-live screen's views onto the activity and sends their taps to back, click
 * and onLongClick, on top of the views its parent binding handles. The constructor finds and casts
 * each required id in turn, stores typed views on the target, and keeps the raw view of every
 * tappable one. unbind() later uses those raw views to strip the listeners, after nulling the
 * target fields.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.utils.SmallLiveView;

public class CircleDetailAndLiveActivity_ViewBinding<T extends CircleDetailAndLiveActivity> extends BaseRecentLiveActivity_ViewBinding<T> {
  /**
   * These raw views are kept only for listener removal in unbind(). Four of them (more-live,
   * option, app logo, close) have no matching field on the target.
   */
  private View viewBackBtn;

  private View viewToCircleBtn;

  private View viewPublishBtn;

  private View viewApplyJoinBtn;

  private View viewScrollTop;

  private View viewMoreLiveBtn;

  private View viewOptionBtn;

  private View viewAppLogo;

  private View viewClose;

  @UiThread
  public CircleDetailAndLiveActivity_ViewBinding(final T target, View source) {
    // The parent binding runs first and must succeed before any of these views are looked up.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Views without handlers are found and cast in one call; a missing id or a wrong view type
    // throws and stops binding at that point.
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mChannelRecycler'", RecyclerView.class);
    target.mLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'mLiveIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_circle_btn, "field 'mToCircleBtn' and method 'click'");
    target.mToCircleBtn = Utils.castView(view, R.id.to_circle_btn, "field 'mToCircleBtn'", TextView.class);
    viewToCircleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the same click(v) used by the to-circle, publish, apply-join, scroll-top,
        // more-live, option, logo and close views; only v distinguishes them.
        target.click(v);
      }
    });
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.coll_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'mPublishBtn', method 'click', and method 'onLongClick'");
    target.mPublishBtn = Utils.castView(view, R.id.publish_btn, "field 'mPublishBtn'", ImageView.class);
    viewPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Not debounced; the result of onLongClick() decides whether the press is consumed, and false
    // lets the click listener still fire on release.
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
    target.smallLiveView = Utils.findRequiredViewAsType(source, R.id.small_live_view, "field 'smallLiveView'", SmallLiveView.class);
    // This view is bound for its click only: the description names no field, no cast is made, and
    // the view stays reachable only through viewMoreLiveBtn.
    view = Utils.findRequiredView(source, R.id.more_live_btn, "method 'click'");
    viewMoreLiveBtn = view;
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
    view = Utils.findRequiredView(source, R.id.iv_app_logo, "method 'click'");
    viewAppLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so clearing still works if the parent drops its
    // reference.
    T target = this.target;

    super.unbind();
    target.mBackBtn = null;
    target.mChannelRecycler = null;
    target.mLiveIntroduce = null;
    target.mToCircleBtn = null;
    target.mPositionText = null;
    target.collapsingToolbarLayout = null;
    target.mPublishBtn = null;
    target.mApplyJoinBtn = null;
    target.ivScrollTop = null;
    // The four click-only views have no target field, so this list is shorter than the listener
    // list below.
    target.smallLiveView = null;

    // Removing the listeners releases their captured target. A second unbind() call would hit
    // these nulled fields and throw NullPointerException.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewToCircleBtn.setOnClickListener(null);
    viewToCircleBtn = null;
    viewPublishBtn.setOnClickListener(null);
    // publish_btn has both a click and a long-click listener, so both are cleared.
    viewPublishBtn.setOnLongClickListener(null);
    viewPublishBtn = null;
    viewApplyJoinBtn.setOnClickListener(null);
    viewApplyJoinBtn = null;
    viewScrollTop.setOnClickListener(null);
    viewScrollTop = null;
    viewMoreLiveBtn.setOnClickListener(null);
    viewMoreLiveBtn = null;
    viewOptionBtn.setOnClickListener(null);
    viewOptionBtn = null;
    viewAppLogo.setOnClickListener(null);
    viewAppLogo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
