/*
 * Binds the circle detail screen's views onto the activity's fields and routes their taps to its
 * back, more, click and onLongClick methods, after the parent binding has bound its own views. The
 * constructor looks up each id in a fixed order and casts it to the field's type. For a tappable
 * view it also stores the view on the target, keeps the raw view in a private field here and
 * attaches a listener. unbind() reverses this: it lets the parent clean up, nulls every target
 * field, then detaches each listener through the kept views.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * The type parameter gives this binding typed access to CircleDetailActivity's fields, while the
 * parent binding handles the fields it declares.
 */
public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> extends BaseRecentActivity_ViewBinding<T> {
  /**
   * Each of these private fields holds a tappable view only so unbind() can remove its listeners;
   * the target's own field for the same view is nulled separately.
   */
  private View viewBackBtn;

  private View viewSearchContainer;

  private View viewMoreBtn;

  private View viewContactContainer;

  private View viewInviteContainer;

  private View viewCheckContainer;

  private View viewRankContainer;

  private View viewPublishBtn;

  private View viewApplyLive;

  private View viewLiveOptionTitle;

  private View viewApplyJoinBtn;

  /**
   * Runs on the main thread because it attaches listeners to live views; source is the root
   * searched for each id and target receives the results.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(final T target, View source) {
    // The parent binds its views first; if it throws, none of the fields below are set.
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message. A layout lacking back_btn fails here,
    // before any later view is bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    // castView throws if the found view is not a TextView, so the field's declared type and the
    // layout's view class must agree.
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    // The debouncing listener filters rapid repeat taps before they reach the target; back() takes
    // no argument, so the tapped view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_container, "field 'mSearchContainer' and method 'click'");
    target.mSearchContainer = Utils.castView(view, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    viewSearchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The search, contact, invite, check-in, rank, publish, apply-live, live-option and
        // apply-join views all call this same click(v); the view passed in is the only thing that
        // tells them apart.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'more'");
    target.mMoreBtn = Utils.castView(view, R.id.more_btn, "field 'mMoreBtn'", TextView.class);
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    // These five views get no listener, so findRequiredViewAsType finds and casts in one call and
    // no raw view is kept for them.
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", LinearLayout.class);
    target.mCircleNameTxt = Utils.findRequiredViewAsType(source, R.id.circle_name_txt, "field 'mCircleNameTxt'", TextView.class);
    target.mDistanceTxt = Utils.findRequiredViewAsType(source, R.id.distance_txt, "field 'mDistanceTxt'", TextView.class);
    target.mCircleTypeTxt = Utils.findRequiredViewAsType(source, R.id.circle_type_txt, "field 'mCircleTypeTxt'", TextView.class);
    target.mDetailTxt = Utils.findRequiredViewAsType(source, R.id.circle_detail_txt, "field 'mDetailTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_container, "field 'mContactContainer' and method 'click'");
    target.mContactContainer = Utils.castView(view, R.id.contact_container, "field 'mContactContainer'", LinearLayout.class);
    viewContactContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_container, "field 'mInviteContainer' and method 'click'");
    target.mInviteContainer = Utils.castView(view, R.id.invite_container, "field 'mInviteContainer'", LinearLayout.class);
    viewInviteContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_in_container, "field 'mCheckContainer' and method 'click'");
    target.mCheckContainer = Utils.castView(view, R.id.check_in_container, "field 'mCheckContainer'", LinearLayout.class);
    viewCheckContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_container, "field 'mRankContainer' and method 'click'");
    target.mRankContainer = Utils.castView(view, R.id.rank_container, "field 'mRankContainer'", LinearLayout.class);
    viewRankContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // publish_btn carries two handlers, and the description lists both so a missing view reports
    // every binding that failed.
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'mPublishBtn', method 'click', and method 'onLongClick'");
    target.mPublishBtn = Utils.castView(view, R.id.publish_btn, "field 'mPublishBtn'", ImageView.class);
    viewPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // A plain listener with no debouncing. Its boolean comes straight from onLongClick(): true
    // consumes the press, while false leaves it unconsumed so Android can still deliver the click
    // on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_live, "field 'mApplyLiveBtn' and method 'click'");
    target.mApplyLiveBtn = Utils.castView(view, R.id.apply_live, "field 'mApplyLiveBtn'", ImageView.class);
    viewApplyLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_option_title, "field 'mLiveOptionTitle' and method 'click'");
    target.mLiveOptionTitle = Utils.castView(view, R.id.live_option_title, "field 'mLiveOptionTitle'", TextView.class);
    viewLiveOptionTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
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
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared even if the parent drops its own reference.
    T target = this.target;

    super.unbind();
    // After these assignments the activity holds no views; any later use of these fields throws
    // NullPointerException.
    target.mBackBtn = null;
    target.mSearchContainer = null;
    target.mMoreBtn = null;
    target.mTopContainer = null;
    target.mCircleNameTxt = null;
    target.mDistanceTxt = null;
    target.mCircleTypeTxt = null;
    target.mDetailTxt = null;
    target.mContactContainer = null;
    target.mInviteContainer = null;
    target.mCheckContainer = null;
    target.mRankContainer = null;
    target.mAppBarLayout = null;
    target.mPublishBtn = null;
    target.mApplyLiveBtn = null;
    target.mLiveOptionTitle = null;
    target.mApplyJoinBtn = null;

    // The listeners capture the target, so removing them lets the activity be released even if the
    // views outlive it. Call unbind() only once: a second call reaches these nulled fields and
    // throws NullPointerException.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
    viewContactContainer.setOnClickListener(null);
    viewContactContainer = null;
    viewInviteContainer.setOnClickListener(null);
    viewInviteContainer = null;
    viewCheckContainer.setOnClickListener(null);
    viewCheckContainer = null;
    viewRankContainer.setOnClickListener(null);
    viewRankContainer = null;
    viewPublishBtn.setOnClickListener(null);
    // Both listeners on publish_btn must be removed, because each one captures the target.
    viewPublishBtn.setOnLongClickListener(null);
    viewPublishBtn = null;
    viewApplyLive.setOnClickListener(null);
    viewApplyLive = null;
    viewLiveOptionTitle.setOnClickListener(null);
    viewLiveOptionTitle = null;
    viewApplyJoinBtn.setOnClickListener(null);
    viewApplyJoinBtn = null;
  }
}
