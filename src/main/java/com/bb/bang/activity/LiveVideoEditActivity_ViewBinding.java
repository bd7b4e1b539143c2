/*
 * Connects the views of a video channel edit screen to the target activity's fields, and routes
 * taps on ten views to target.onViewClicked, which must tell them apart by the view it receives.
 * The constructor finds each required view by id, casts it to the field's type, and keeps a
 * separate reference to each clickable view so unbind can detach its listener. Some views are
 * fields only, such as the channel image and the checkbox, and the back button and image container
 * are listeners only. unbind clears the fields, then the listeners, then the target, so it can
 * succeed only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class LiveVideoEditActivity_ViewBinding<T extends LiveVideoEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  protected T target;

  /**
   * The view* fields keep each clicked view separately from the target's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View viewTitleRight;

  private View viewChannelLabelTxt;

  private View viewChannelPosTxt;

  private View viewAddUrlBtn;

  private View viewEditUrlBtn;

  private View viewDeleteBtn;

  private View viewConfirm;

  /**
   * Holds the view that is also the target's mXytv, kept here so its listener can be removed.
   */
  private View viewXytv;

  private View viewBackBtn;

  /**
   * The image container has no target field, so this is the only reference unbind has to it.
   */
  private View viewChannelImgContainer;

  @UiThread
  public LiveVideoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // Found as a plain View so the same object serves as both the field value and the stored
    // listener holder.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image itself gets no listener, and taps on it are handled through channel_img_container
    // bound further down.
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mAddOrSettingTxt = Utils.findRequiredViewAsType(source, R.id.add_or_setting_txt, "field 'mAddOrSettingTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel_label_txt, "field 'mChannelLabelTxt' and method 'onViewClicked'");
    target.mChannelLabelTxt = Utils.castView(view, R.id.channel_label_txt, "field 'mChannelLabelTxt'", TextView.class);
    viewChannelLabelTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelNameEdt = Utils.findRequiredViewAsType(source, R.id.channel_name_edt, "field 'mChannelNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.channel_pos_txt, "field 'mChannelPosTxt' and method 'onViewClicked'");
    target.mChannelPosTxt = Utils.castView(view, R.id.channel_pos_txt, "field 'mChannelPosTxt'", TextView.class);
    viewChannelPosTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_url_btn, "field 'mAddUrlBtn' and method 'onViewClicked'");
    target.mAddUrlBtn = Utils.castView(view, R.id.add_url_btn, "field 'mAddUrlBtn'", TextView.class);
    viewAddUrlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_url_btn, "field 'mEditUrlBtn' and method 'onViewClicked'");
    target.mEditUrlBtn = Utils.castView(view, R.id.edit_url_btn, "field 'mEditUrlBtn'", TextView.class);
    viewEditUrlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The circle container and layout are bound as fields only, so the activity fills or toggles
    // them itself.
    target.mCircleContainer = Utils.findRequiredViewAsType(source, R.id.circle_container, "field 'mCircleContainer'", GridLayout.class);
    target.mCircleLayout = Utils.findRequiredViewAsType(source, R.id.room_circle_layout, "field 'mCircleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button gets the same onViewClicked handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox has no listener, so its state must be read from mCb when needed.
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xy_tv, "field 'mXytv' and method 'onViewClicked'");
    target.mXytv = Utils.castView(view, R.id.xy_tv, "field 'mXytv'", TextView.class);
    viewXytv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has a method binding only, so no target field is set for it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is bound with a method only, so taps on it arrive at onViewClicked with the
    // container as the view.
    view = Utils.findRequiredView(source, R.id.channel_img_container, "method 'onViewClicked'");
    viewChannelImgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the activity from holding on to views after unbind.
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mChannelImg = null;
    target.mAddOrSettingTxt = null;
    target.mChannelLabelTxt = null;
    target.mChannelNameEdt = null;
    target.mChannelPosTxt = null;
    target.mAddUrlBtn = null;
    target.mEditUrlBtn = null;
    target.mCircleContainer = null;
    target.mCircleLayout = null;
    target.mDeleteBtn = null;
    target.mConfirm = null;
    target.mCb = null;
    target.mXytv = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // hold target.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewChannelLabelTxt.setOnClickListener(null);
    viewChannelLabelTxt = null;
    viewChannelPosTxt.setOnClickListener(null);
    viewChannelPosTxt = null;
    viewAddUrlBtn.setOnClickListener(null);
    viewAddUrlBtn = null;
    viewEditUrlBtn.setOnClickListener(null);
    viewEditUrlBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewXytv.setOnClickListener(null);
    viewXytv = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewChannelImgContainer.setOnClickListener(null);
    viewChannelImgContainer = null;

    // Cleared last, after all views are released, so that later calls fail at the check at the
    // top.
    this.target = null;
  }
}
