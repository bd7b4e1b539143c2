/*
 * Connects a LiveFenvavelEditActivity layout to the activity's fields with Butter Knife lookups in
 * the constructor, and detaches them in unbind. pwd_toggle, the private checkbox and the radio
 * group get no listener here, so the activity has to read them or listen to them itself. Private
 * fields keep each view that has a click listener so unbind can remove it after nulling target's
 * fields. Build the binding on the UI thread once the layout exists; a second unbind throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

/**
 * Binds LiveFenvavelEditActivity's views. Each id must exist with the stated type, or construction
 * throws. Seven fielded views plus back_btn share onViewClicked, which must branch on the clicked
 * view's id.
 */
public class LiveFenvavelEditActivity_ViewBinding<T extends LiveFenvavelEditActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold only the views that get a click listener, so unbind can still reach them
   * after target's fields are null.
   */
  private View titleRightView;

  private View channelImgContainerView;

  private View channelLabelTxtView;

  private View channelPosTxtView;

  private View addUrlBtnView;

  private View editUrlBtnView;

  private View deleteBtnView;

  /**
   * back_btn has no field on the activity, so this is the only reference unbind can use to clear
   * its listener.
   */
  private View backBtnView;

  /**
   * Lookups run in order and the first missing or mistyped view throws. Views bound before it stay
   * assigned on target, and their listeners stay attached.
   */
  @UiThread
  public LiveFenvavelEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    // The listener captures target, so it keeps the activity reachable until unbind clears it. The
    // debounce ignores repeat taps until its posted re-enable runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mAddOrSettingTxt = Utils.findRequiredViewAsType(source, R.id.add_or_setting_txt, "field 'mAddOrSettingTxt'", TextView.class);
    // channel_img_container is stored in mFrameLayout; the cast requires it to be a FrameLayout,
    // and taps on it go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.channel_img_container, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.channel_img_container, "field 'mFrameLayout'", FrameLayout.class);
    channelImgContainerView = view;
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
    target.mNameNum = Utils.findRequiredViewAsType(source, R.id.name_num, "field 'mNameNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel_pos_txt, "field 'mChannelPosTxt' and method 'onViewClicked'");
    target.mChannelPosTxt = Utils.castView(view, R.id.channel_pos_txt, "field 'mChannelPosTxt'", TextView.class);
    channelPosTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLivePwdEdt = Utils.findRequiredViewAsType(source, R.id.live_pwd_edt, "field 'mLivePwdEdt'", EditText.class);
    // pwd_toggle is only found and cast here. With no checked-change listener set, unbind has
    // nothing to detach for it.
    target.mPwdToggle = Utils.findRequiredViewAsType(source, R.id.pwd_toggle, "field 'mPwdToggle'", SwitchCompat.class);
    target.mPrivateToggle = Utils.findRequiredViewAsType(source, R.id.private_toggle, "field 'mPrivateToggle'", CheckBox.class);
    // The radio group and its two buttons are bound separately, so the activity can reach each
    // button directly. None of them gets a listener.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.p_rg, "field 'mRg'", RadioGroup.class);
    target.mPri = Utils.findRequiredViewAsType(source, R.id.pri_rb, "field 'mPri'", RadioButton.class);
    target.mPub = Utils.findRequiredViewAsType(source, R.id.pub_rb, "field 'mPub'", RadioButton.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    // findRequiredView does no cast, so v1 is accepted whatever View subclass it is in the layout.
    target.mLine = Utils.findRequiredView(source, R.id.v1, "field 'mLine'");
    target.mPwdLl = Utils.findRequiredViewAsType(source, R.id.pwd_ll, "field 'mPwdLl'", LinearLayout.class);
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
    target.mCircleContainer = Utils.findRequiredViewAsType(source, R.id.circle_container, "field 'mCircleContainer'", GridLayout.class);
    target.mCircleLayout = Utils.findRequiredViewAsType(source, R.id.room_circle_layout, "field 'mCircleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_btn is found with findRequiredView alone, so any View type works, and the error message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Like the other clickable views, back_btn passes itself, so onViewClicked must match its
        // id to handle it.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here avoids calling setOnClickListener on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, including mLine, so the activity holds no
    // view references from this binding.
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mChannelImg = null;
    target.mAddOrSettingTxt = null;
    target.mFrameLayout = null;
    target.mChannelLabelTxt = null;
    target.mChannelNameEdt = null;
    target.mNameNum = null;
    target.mChannelPosTxt = null;
    target.mLivePwdEdt = null;
    target.mPwdToggle = null;
    target.mPrivateToggle = null;
    target.mRg = null;
    target.mPri = null;
    target.mPub = null;
    target.mTips = null;
    target.mLine = null;
    target.mPwdLl = null;
    target.mAddUrlBtn = null;
    target.mEditUrlBtn = null;
    target.mCircleContainer = null;
    target.mCircleLayout = null;
    target.mDeleteBtn = null;

    // Each of the eight views given a click listener is cleared, so none keeps an anonymous
    // listener that holds target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    channelImgContainerView.setOnClickListener(null);
    channelImgContainerView = null;
    channelLabelTxtView.setOnClickListener(null);
    channelLabelTxtView = null;
    channelPosTxtView.setOnClickListener(null);
    channelPosTxtView = null;
    addUrlBtnView.setOnClickListener(null);
    addUrlBtnView = null;
    editUrlBtnView.setOnClickListener(null);
    editUrlBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // Nulled last, so any later unbind hits the check at the top.
    this.target = null;
  }
}
