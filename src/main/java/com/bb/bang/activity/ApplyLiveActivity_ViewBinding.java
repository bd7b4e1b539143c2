/*
 * Binds the ApplyLiveActivity layout. The back button goes to back(), and the option button, the
 * select-live row, the my-live button and the rules link all go to the shared onClick switch. The
 * other views are only looked up and cast. Every clickable view is kept in its own field so that
 * unbind can remove its listener. unbind then nulls the ten bound fields and may be called only
 * once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ApplyLiveActivity_ViewBinding<T extends ApplyLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Five saved views, one per click binding; none of them is read anywhere except unbind.
   */
  private View backBtnView;

  private View optionBtnView;

  private View selectLiveContainerView;

  private View liveRuleView;

  private View toMyLiveBtnView;

  @UiThread
  public ApplyLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout, and the message
    // names the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The back button calls back() directly instead of going through onClick, which has no
    // back_btn case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'mOptionBtn' and method 'onClick'");
    target.mOptionBtn = Utils.castView(view, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    optionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLiveNameTxt = Utils.findRequiredViewAsType(source, R.id.live_name_txt, "field 'mLiveNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_live_container, "field 'mSelectLiveContainer' and method 'onClick'");
    // Bound as a LinearLayout, so the whole row receives the click, not just its text.
    target.mSelectLiveContainer = Utils.castView(view, R.id.select_live_container, "field 'mSelectLiveContainer'", LinearLayout.class);
    selectLiveContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIntroEdt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'mIntroEdt'", EditText.class);
    target.mIntroWordNum = Utils.findRequiredViewAsType(source, R.id.intro_word_num, "field 'mIntroWordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_my_live_btn, "field 'mToMyLiveBtn' and method 'onClick'");
    target.mToMyLiveBtn = Utils.castView(view, R.id.to_my_live_btn, "field 'mToMyLiveBtn'", Button.class);
    toMyLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box has no click binding; commit reads its checked state when the user submits.
    target.mLiveRadio = Utils.findRequiredViewAsType(source, R.id.live_radio, "field 'mLiveRadio'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.live_rule, "field 'mLiveRule' and method 'onClick'");
    target.mLiveRule = Utils.castView(view, R.id.live_rule, "field 'mLiveRule'", TextView.class);
    liveRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mOptionBtn = null;
    target.mLiveNameTxt = null;
    target.mSelectLiveContainer = null;
    target.mIntroEdt = null;
    target.mIntroWordNum = null;
    target.mToMyLiveBtn = null;
    target.mLiveRadio = null;
    target.mLiveRule = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the target after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    optionBtnView.setOnClickListener(null);
    optionBtnView = null;
    selectLiveContainerView.setOnClickListener(null);
    selectLiveContainerView = null;
    toMyLiveBtnView.setOnClickListener(null);
    toMyLiveBtnView = null;
    liveRuleView.setOnClickListener(null);
    liveRuleView = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
