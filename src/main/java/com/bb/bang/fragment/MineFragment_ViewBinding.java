/*
 * Connects MineFragment's annotated fields and its onClick method to views found in a source view,
 * and later disconnects them. The constructor looks up each id, stores typed views into the
 * fragment's fields, and gives each clickable view a DebouncingOnClickListener that forwards the
 * tap to target.onClick. The views that carry listeners are also kept here, so unbind can detach
 * their listeners and clear every field. unbind can run only once per binding.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is what makes a second unbind call fail.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners it set. Three of
   * them (back button, title right, center of person) are also stored as fragment fields.
   */
  private View backBtnView;

  private View titleRightView;

  private View fansContainerView;

  private View centerOfPersonView;

  private View followContainerView;

  private View pointContainerView;

  private View dynamicTvView;

  private View liveTvView;

  private View collectTvView;

  private View creditTvView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // castView then checks the type, so a layout using a different widget class fails here instead
    // of later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Each clickable view gets its own listener instance, and all of them call the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views used only for display are looked up and cast in one step, and no reference to them is
    // kept here.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOptionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container, "field 'mOptionsContainer'", GridLayout.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_of_person, "field 'centerOfPerson' and method 'onClick'");
    target.centerOfPerson = Utils.castView(view, R.id.center_of_person, "field 'centerOfPerson'", LinearLayout.class);
    centerOfPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCompanyTxt = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'mCompanyTxt'", TextView.class);
    target.mAttenNum = Utils.findRequiredViewAsType(source, R.id.atten_num, "field 'mAttenNum'", TextView.class);
    target.mFriendsNum = Utils.findRequiredViewAsType(source, R.id.friends_num, "field 'mFriendsNum'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
    // From here on, the views only receive a listener. They have no matching field in the
    // fragment, so only this binding references them.
    view = Utils.findRequiredView(source, R.id.follow_container, "method 'onClick'");
    followContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_container, "method 'onClick'");
    pointContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_tv, "method 'onClick'");
    dynamicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_tv, "method 'onClick'");
    liveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_tv, "method 'onClick'");
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_tv, "method 'onClick'");
    creditTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_container, "method 'onClick'");
    fansContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after they are released. Any use
    // of them after unbind would then see null.
    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mOptionsContainer = null;
    target.mUserPhoto = null;
    target.mUserName = null;
    target.mGender = null;
    target.centerOfPerson = null;
    target.mCompanyTxt = null;
    target.mAttenNum = null;
    target.mFriendsNum = null;
    target.mFansNum = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    fansContainerView.setOnClickListener(null);
    fansContainerView = null;
    centerOfPersonView.setOnClickListener(null);
    centerOfPersonView = null;
    followContainerView.setOnClickListener(null);
    followContainerView = null;
    pointContainerView.setOnClickListener(null);
    pointContainerView = null;
    dynamicTvView.setOnClickListener(null);
    dynamicTvView = null;
    liveTvView.setOnClickListener(null);
    liveTvView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    creditTvView.setOnClickListener(null);
    creditTvView = null;

    // Clearing target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
