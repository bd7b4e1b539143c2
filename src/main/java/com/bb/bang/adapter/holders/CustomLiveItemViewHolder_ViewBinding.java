/*
 * Wires the views and clicks of CustomLiveItemViewHolder. For each required view, the constructor
 * finds it in the source and casts it into the target's field. For the five clickable views it
 * also keeps the view and sets a debouncing listener that forwards to target.onViewClicked. unbind
 * nulls every field, removes those five listeners and drops the target. The listeners close over
 * target, so removing them drops their references to the holder.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class CustomLiveItemViewHolder_ViewBinding<T extends CustomLiveItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * These views are kept apart from the target's fields so unbind can still reach them after the
   * fields are nulled.
   */
  private View viewLiveImg;

  private View viewWatchBtn;

  private View viewEditBtn;

  private View viewControlBtn;

  private View viewAlarmBtn;

  @UiThread
  public CustomLiveItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is assigned inside the findRequiredView call, then saved
    // and given its listener.
    View view;
    // The description names both the field and the method. It goes into the error raised when the
    // id is missing from the layout.
    target.mLiveImg = Utils.castView(view = Utils.findRequiredView(source, R.id.live_img, "field 'mLiveImg' and method 'onViewClicked'"), R.id.live_img, "field 'mLiveImg'", UrlImageView.class);
    viewLiveImg = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLiveState = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'mLiveState'", TextView.class);
    target.mLiveNameTxt = Utils.findRequiredViewAsType(source, R.id.live_name_txt, "field 'mLiveNameTxt'", TextView.class);
    target.mLiveCircleTxt = Utils.findRequiredViewAsType(source, R.id.live_circle_txt, "field 'mLiveCircleTxt'", TextView.class);
    target.mLiveCircleContainer = Utils.findRequiredViewAsType(source, R.id.live_circle_container, "field 'mLiveCircleContainer'", LinearLayout.class);
    // The divider is stored as a plain View, so no cast is needed.
    target.mCircleLine = Utils.findRequiredView(source, R.id.circle_line, "field 'mCircleLine'");
    target.mWatchBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.watch_btn, "field 'mWatchBtn' and method 'onViewClicked'"), R.id.watch_btn, "field 'mWatchBtn'", Button.class);
    viewWatchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn' and method 'onViewClicked'"), R.id.edit_btn, "field 'mEditBtn'", Button.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mControlBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.control_btn, "field 'mControlBtn' and method 'onViewClicked'"), R.id.control_btn, "field 'mControlBtn'", Button.class);
    viewControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAlarmBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'mAlarmBtn' and method 'onViewClicked'"), R.id.alarm_btn, "field 'mAlarmBtn'", Button.class);
    viewAlarmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveImg = null;
    target.mLiveState = null;
    target.mLiveNameTxt = null;
    target.mLiveCircleTxt = null;
    target.mLiveCircleContainer = null;
    target.mCircleLine = null;
    target.mWatchBtn = null;
    target.mEditBtn = null;
    target.mControlBtn = null;
    target.mAlarmBtn = null;
    target.mRl = null;

    // The saved views are used here because the target's fields were already nulled above.
    viewLiveImg.setOnClickListener(null);
    viewLiveImg = null;
    viewWatchBtn.setOnClickListener(null);
    viewWatchBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    viewControlBtn.setOnClickListener(null);
    viewControlBtn = null;
    viewAlarmBtn.setOnClickListener(null);
    viewAlarmBtn = null;

    this.target = null;
  }
}
