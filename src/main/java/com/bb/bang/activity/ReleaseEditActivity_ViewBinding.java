/*
 * Connects ReleaseEditActivity's fields to views in the inflated layout by id, failing fast when a
 * required view is missing. Four of those views also get debounced click listeners that all route
 * to the activity's onViewClicked, which switches on the clicked view's id. unbind reverses all of
 * it, clearing fields and listeners, and may run only once per binding.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class ReleaseEditActivity_ViewBinding<T extends ReleaseEditActivity> implements Unbinder {
  protected T activity;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View backBtnView;

  private View titleRightView;

  private View positionContainerView;

  private View addRemindBtnView;

  /**
   * This must run on the UI thread after the layout is inflated, because it looks up views in
   * source and sets listeners on them.
   */
  @UiThread
  public ReleaseEditActivity_ViewBinding(final T activity, View source) {
    this.activity = activity;

    View view;
    // The description string is used in the exception message if R.id.back_btn is absent, naming
    // both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    activity.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // A DebouncingOnClickListener drops a click that arrives while another debounced click is
    // still pending, which prevents rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    activity.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    // The publish button's clicks are debounced as well, which makes it harder to start the same
    // submit twice with quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mRecentImg = Utils.findRequiredViewAsType(source, R.id.recent_img, "field 'mRecentImg'", UrlImageView.class);
    activity.mRecentMsg = Utils.findRequiredViewAsType(source, R.id.recent_msg, "field 'mRecentMsg'", EditText.class);
    activity.mForwardImg = Utils.findRequiredViewAsType(source, R.id.forward_img, "field 'mForwardImg'", UrlImageView.class);
    activity.mForwardMsg = Utils.findRequiredViewAsType(source, R.id.forward_msg, "field 'mForwardMsg'", TextView.class);
    activity.mForwardRecentContainer = Utils.findRequiredViewAsType(source, R.id.forward_recent_container, "field 'mForwardRecentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.position_container, "field 'mPositionContainer' and method 'onViewClicked'");
    activity.mPositionContainer = Utils.castView(view, R.id.position_container, "field 'mPositionContainer'", LinearLayout.class);
    positionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mRecentPosition = Utils.findRequiredViewAsType(source, R.id.recent_position, "field 'mRecentPosition'", TextView.class);
    activity.mRemindUserTxt = Utils.findRequiredViewAsType(source, R.id.remind_user, "field 'mRemindUserTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_remind_btn, "field 'mAddRemindBtn' and method 'onViewClicked'");
    activity.mAddRemindBtn = Utils.castView(view, R.id.add_remind_btn, "field 'mAddRemindBtn'", Button.class);
    addRemindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mRemindContainer = Utils.findRequiredViewAsType(source, R.id.remind_container, "field 'mRemindContainer'", LinearLayout.class);
    // mLine is a plain View, so the view is assigned without a type cast.
    activity.mLine = Utils.findRequiredView(source, R.id.remind_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.activity;
    // A second call to unbind finds activity already null and throws instead of failing on the
    // cleared fields below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mBackBtn = null;
    activity.mHeaderTitle = null;
    activity.mTitleRight = null;
    activity.mRecentImg = null;
    activity.mRecentMsg = null;
    activity.mForwardImg = null;
    activity.mForwardMsg = null;
    activity.mForwardRecentContainer = null;
    activity.mPositionContainer = null;
    activity.mRecentPosition = null;
    activity.mRemindUserTxt = null;
    activity.mAddRemindBtn = null;
    activity.mRemindContainer = null;
    activity.mLine = null;

    // Removing the listeners drops the view-to-activity references that the anonymous listeners
    // hold.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;

    positionContainerView.setOnClickListener(null);
    positionContainerView = null;

    addRemindBtnView.setOnClickListener(null);
    addRemindBtnView = null;

    this.activity = null;
  }
}
