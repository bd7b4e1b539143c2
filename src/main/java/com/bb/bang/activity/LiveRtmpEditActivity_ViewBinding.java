/*
 * Connects the views of an RTMP channel edit screen to the target activity's fields and listeners,
 * and later undoes that in unbind. The constructor finds each required view by id under source,
 * casts it to the field's type and stores it on the target. Eight views get click listeners that
 * all forward to target.onViewClicked, so that one method must tell them apart by the view it
 * receives. The password switch forwards check changes to target.onChange instead. unbind can
 * succeed only once per binding, because it leaves target null and a second call throws.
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

public class LiveRtmpEditActivity_ViewBinding<T extends LiveRtmpEditActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects bindings that
   * were already cleared.
   */
  protected T target;

  /**
   * Each view* field keeps its own reference to a view that has a listener, because unbind nulls
   * the target's fields before it detaches listeners; viewBackBtn is the only handle to the back
   * button at all.
   */
  private View viewTitleRight;

  private View viewChannelImg;

  private View viewChannelLabelTxt;

  private View viewChannelPosTxt;

  private View viewPwdToggle;

  private View viewDeleteBtn;

  private View viewAddUrlBtn;

  private View viewEditUrlBtn;

  private View viewBackBtn;

  @UiThread
  public LiveRtmpEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // Views with a listener are found as plain View first, so the same object can be cast into the
    // field and also kept in viewTitleRight.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_img, "field 'mChannelImg' and method 'onViewClicked'");
    target.mChannelImg = Utils.castView(view, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    viewChannelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_label_txt, "field 'mChannelLabelTxt' and method 'onViewClicked'");
    target.mChannelLabelTxt = Utils.castView(view, R.id.channel_label_txt, "field 'mChannelLabelTxt'", TextView.class);
    viewChannelLabelTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text inputs have no listener, so the activity reads them directly from its fields.
    target.mChannelNameEdt = Utils.findRequiredViewAsType(source, R.id.channel_name_edt, "field 'mChannelNameEdt'", EditText.class);
    target.mChannelRtmpLinkEdt = Utils.findRequiredViewAsType(source, R.id.channel_rtmp_link_edt, "field 'mChannelRtmpLinkEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.channel_pos_txt, "field 'mChannelPosTxt' and method 'onViewClicked'");
    target.mChannelPosTxt = Utils.castView(view, R.id.channel_pos_txt, "field 'mChannelPosTxt'", TextView.class);
    viewChannelPosTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLivePwdEdt = Utils.findRequiredViewAsType(source, R.id.live_pwd_edt, "field 'mLivePwdEdt'", EditText.class);
    // The password switch is bound to onChange, not onViewClicked, so it reacts to checked state
    // rather than to clicks.
    view = Utils.findRequiredView(source, R.id.pwd_toggle, "field 'mPwdToggle' and method 'onChange'");
    // SwitchCompat is a CompoundButton, which is what makes the cast on the next line valid.
    target.mPwdToggle = Utils.castView(view, R.id.pwd_toggle, "field 'mPwdToggle'", SwitchCompat.class);
    viewPwdToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    viewDeleteBtn = view;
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
    target.mUrlTxt = Utils.findRequiredViewAsType(source, R.id.url_txt, "field 'mUrlTxt'", TextView.class);
    // The back button has only a method binding and no target field, so unbind releases it only
    // through viewBackBtn.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    // Copied into a local variable so the null check and every later field write use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbind.
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mChannelImg = null;
    target.mChannelLabelTxt = null;
    target.mChannelNameEdt = null;
    target.mChannelRtmpLinkEdt = null;
    target.mChannelPosTxt = null;
    target.mLivePwdEdt = null;
    target.mPwdToggle = null;
    target.mDeleteBtn = null;
    target.mCircleLayout = null;
    target.mCircleContainer = null;
    target.mAddUrlBtn = null;
    target.mEditUrlBtn = null;
    target.mUrlTxt = null;

    // Detaching each listener drops the anonymous listeners, which hold target, from views that
    // may outlive the binding.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewChannelImg.setOnClickListener(null);
    viewChannelImg = null;
    viewChannelLabelTxt.setOnClickListener(null);
    viewChannelLabelTxt = null;
    viewChannelPosTxt.setOnClickListener(null);
    viewChannelPosTxt = null;
    ((CompoundButton) viewPwdToggle).setOnCheckedChangeListener(null);
    viewPwdToggle = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewAddUrlBtn.setOnClickListener(null);
    viewAddUrlBtn = null;
    viewEditUrlBtn.setOnClickListener(null);
    viewEditUrlBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    // Cleared last, so a second unbind fails on the check at the top rather than on a null view
    // field.
    this.target = null;
  }
}
