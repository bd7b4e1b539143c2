/*
 * Wires RecordAudioFragment's views: the constructor looks up ten views by id, each required to
 * exist and have the stated type, stores them in the fragment's fields, and attaches listeners
 * that forward clicks and touches to the fragment. unbind clears the fields and detaches the
 * listeners, and can run only once, since the target is nulled at its end.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RecordAudioFragment_ViewBinding<T extends RecordAudioFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Views with listeners are kept here so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View backBtnView;

  private View playAudioBtnView;

  private View titleRightView;

  private View cancelBtnView;

  private View captureBtnView;

  @UiThread
  public RecordAudioFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, then castView checks the type; the description
    // names both the field and the onViewClicked handler for the error text.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // All four click targets share onViewClicked, which tells them apart by view id; ButterKnife's
    // DebouncingOnClickListener ignores further clicks until a callback it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.mPressTips = Utils.findRequiredViewAsType(source, R.id.press_tips, "field 'mPressTips'", TextView.class);
    target.mTimerTxt = Utils.findRequiredViewAsType(source, R.id.timer_txt, "field 'mTimerTxt'", TextView.class);
    target.mVoiceLevelImg = Utils.findRequiredViewAsType(source, R.id.voice_level_img, "field 'mVoiceLevelImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_audio_btn, "field 'mPlayAudioBtn' and method 'onViewClicked'");
    target.mPlayAudioBtn = Utils.castView(view, R.id.play_audio_btn, "field 'mPlayAudioBtn'", ImageView.class);
    playAudioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", ImageView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.capture_btn, "field 'mCaptureBtn' and method 'onTouch'");
    target.mCaptureBtn = Utils.castView(view, R.id.capture_btn, "field 'mCaptureBtn'", ImageView.class);
    captureBtnView = view;
    // The capture button gets a plain touch listener rather than a debounced one, because the
    // fragment needs every DOWN, MOVE and UP; its return value decides whether the gesture is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mPressTips = null;
    target.mTimerTxt = null;
    target.mVoiceLevelImg = null;
    target.mPlayAudioBtn = null;
    target.mCancelBtn = null;
    target.mAudioContainer = null;
    target.mCaptureBtn = null;

    // Listeners are removed through the saved references, since the fragment fields are already
    // null; this stops taps from calling into a fragment whose views are gone.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    playAudioBtnView.setOnClickListener(null);
    playAudioBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    captureBtnView.setOnTouchListener(null);
    captureBtnView = null;

    this.target = null;
  }
}
