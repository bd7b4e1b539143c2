/*
 * Connects the views of a LiveEditActivity layout to the activity's fields with Butter Knife and
 * sends their events back to it. The constructor finds each id under source, casts the view to the
 * field's type and stores it on target. Seven clickable views share target.onViewClicked(View),
 * and the password switch calls target.onChange. Every view that gets a listener is also kept in a
 * private field so unbind can detach it. Build the binding on the UI thread once the layout
 * exists, and call unbind when the views are finished with; a second unbind throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

/**
 * T lets a subclass of LiveEditActivity use the same binding, and target becomes null after
 * unbind, which is how a repeated unbind is detected.
 */
public class LiveEditActivity_ViewBinding<T extends LiveEditActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is held here as well as on target, because unbind nulls
   * target's fields before it detaches the listeners.
   */
  private View backBtnView;

  private View titleRightView;

  private View snContainerView;

  private View channelLabelTxtView;

  /**
   * Kept as a plain View and cast back to CompoundButton in unbind, matching the cast used when
   * its listener is set.
   */
  private View pwdToggleView;

  private View deleteBtnView;

  private View addUrlBtnView;

  private View editUrlBtnView;

  /**
   * A lookup throws IllegalStateException if the id is absent under source, and castView throws if
   * the view is not the declared type. A layout change that drops or retypes one of these views
   * therefore fails here, not later on a null field.
   */
  @UiThread
  public LiveEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, to name the field and method
    // that needed this id.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it. DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable runnable posted to the view runs, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views pass themselves in v, so onViewClicked has to tell them apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    // Views with no listener are found and cast in one step and get no private field, since unbind
    // has nothing to detach from them.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mCameraIdTitle = Utils.findRequiredViewAsType(source, R.id.camera_id_title, "field 'mCameraIdTitle'", TextView.class);
    target.mCameraId = Utils.findRequiredViewAsType(source, R.id.camera_id, "field 'mCameraId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sn_container, "field 'mSnContainer' and method 'onViewClicked'");
    target.mSnContainer = Utils.castView(view, R.id.sn_container, "field 'mSnContainer'", LinearLayout.class);
    snContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_label_txt, "field 'mChannelLabelTxt' and method 'onViewClicked'");
    target.mChannelLabelTxt = Utils.castView(view, R.id.channel_label_txt, "field 'mChannelLabelTxt'", TextView.class);
    channelLabelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelNameEdt = Utils.findRequiredViewAsType(source, R.id.channel_name_edt, "field 'mChannelNameEdt'", EditText.class);
    target.mChannelPosTxt = Utils.findRequiredViewAsType(source, R.id.channel_pos_txt, "field 'mChannelPosTxt'", TextView.class);
    target.mLivePwdEdt = Utils.findRequiredViewAsType(source, R.id.live_pwd_edt, "field 'mLivePwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_toggle, "field 'mPwdToggle' and method 'onChange'");
    target.mPwdToggle = Utils.castView(view, R.id.pwd_toggle, "field 'mPwdToggle'", SwitchCompat.class);
    pwdToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCircleLayout = Utils.findRequiredViewAsType(source, R.id.room_circle_layout, "field 'mCircleLayout'", LinearLayout.class);
    target.mCircleContainer = Utils.findRequiredViewAsType(source, R.id.circle_container, "field 'mCircleContainer'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.add_url_btn, "field 'mAddUrlBtn' and method 'onViewClicked'");
    target.mAddUrlBtn = Utils.castView(view, R.id.add_url_btn, "field 'mAddUrlBtn'", TextView.class);
    addUrlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_url_btn, "field 'mEditUrlBtn' and method 'onViewClicked'");
    target.mEditUrlBtn = Utils.castView(view, R.id.edit_url_btn, "field 'mEditUrlBtn'", TextView.class);
    editUrlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUrlTxt = Utils.findRequiredViewAsType(source, R.id.url_txt, "field 'mUrlTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before it
    // dereferences any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that still reads these fields gets null, so it must not
    // touch them once unbind has run.
    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mChannelImg = null;
    target.mCameraIdTitle = null;
    target.mCameraId = null;
    target.mSnContainer = null;
    target.mChannelLabelTxt = null;
    target.mChannelNameEdt = null;
    target.mChannelPosTxt = null;
    target.mLivePwdEdt = null;
    target.mPwdToggle = null;
    target.mDeleteBtn = null;
    target.mCircleLayout = null;
    target.mCircleContainer = null;
    target.mAddUrlBtn = null;
    target.mEditUrlBtn = null;
    target.mUrlTxt = null;

    // Clearing each listener drops the anonymous instance that holds target from a view that may
    // outlive this binding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    snContainerView.setOnClickListener(null);
    snContainerView = null;
    channelLabelTxtView.setOnClickListener(null);
    channelLabelTxtView = null;
    ((CompoundButton) pwdToggleView).setOnCheckedChangeListener(null);
    pwdToggleView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    addUrlBtnView.setOnClickListener(null);
    addUrlBtnView = null;
    editUrlBtnView.setOnClickListener(null);
    editUrlBtnView = null;

    // Cleared last, so any later unbind hits the null check above.
    this.target = null;
  }
}
