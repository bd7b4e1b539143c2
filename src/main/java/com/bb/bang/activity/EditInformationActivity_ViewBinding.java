/*
 * Binds an EditInformationActivity to its layout. The constructor looks up each required view
 * under the source root and stores typed references in the activity's fields. Six views get a
 * debouncing click listener that forwards to the activity's single onClick(View). Those six are
 * also kept in private fields so that unbind() can later detach their listeners. unbind() nulls
 * the activity's view fields, clears each listener and drops the target; a second call throws
 * IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Because of the type parameter, any subclass of EditInformationActivity can be bound with this
 * class.
 */
public class EditInformationActivity_ViewBinding<T extends EditInformationActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which uses the null value to detect an earlier
   * unbind.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other private View fields
   * below serve the same purpose.
   */
  private View containerView;

  private View backBtnView;

  private View titleRightView;

  private View changeUserHeadView;

  private View jumpIndustryView;

  private View genderContainerView;

  @UiThread
  public EditInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails binding if the id is absent under source, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.contianer_edit_info, "field 'mContianer' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before storing it, so a layout change
    // to another view type fails here rather than later.
    target.mContianer = Utils.castView(view, R.id.contianer_edit_info, "field 'mContianer'", LinearLayout.class);
    containerView = view;
    // Butter Knife's debouncing listener collapses clicks that land in the same main-thread frame
    // into one call, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views funnel into the same onClick(View), and the activity tells them
        // apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is only displayed, so it is fetched and cast in one step with no listener.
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
    target.mUserHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHeadPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_user_head, "field 'mChangeUserHead' and method 'onClick'");
    target.mChangeUserHead = Utils.castView(view, R.id.change_user_head, "field 'mChangeUserHead'", RelativeLayout.class);
    changeUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", EditText.class);
    target.mIndustryText = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustryText'", TextView.class);
    target.mInputCompanyName = Utils.findRequiredViewAsType(source, R.id.input_company_name, "field 'mInputCompanyName'", EditText.class);
    target.mInputPosition = Utils.findRequiredViewAsType(source, R.id.input_position, "field 'mInputPosition'", EditText.class);
    target.mInputIntro = Utils.findRequiredViewAsType(source, R.id.input_intro, "field 'mInputIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jump_industry, "field 'mJumpIndustry' and method 'onClick'");
    target.mJumpIndustry = Utils.castView(view, R.id.jump_industry, "field 'mJumpIndustry'", LinearLayout.class);
    jumpIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
    // container_gender gets a listener but no field on the activity, so this private reference is
    // the only handle unbind() has on it.
    view = Utils.findRequiredView(source, R.id.container_gender, "method 'onClick'");
    genderContainerView = view;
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
    // target is nulled at the end of unbind(), so a repeated call stops here instead of
    // dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view, including those that have no listener.
    target.mContianer = null;
    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mUserHeadPic = null;
    target.mChangeUserHead = null;
    target.mInputName = null;
    target.mIndustryText = null;
    target.mInputCompanyName = null;
    target.mInputPosition = null;
    target.mInputIntro = null;
    target.mJumpIndustry = null;
    target.mGender = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    containerView.setOnClickListener(null);
    containerView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    changeUserHeadView.setOnClickListener(null);
    changeUserHeadView = null;
    jumpIndustryView.setOnClickListener(null);
    jumpIndustryView = null;
    genderContainerView.setOnClickListener(null);
    genderContainerView = null;

    // Cleared last so that any later unbind() fails the check above.
    this.target = null;
  }
}
