/*
 * Connects a FenvavelControlActivity to the views of its inflated layout and routes their user
 * input back to it. The constructor looks up each view by resource id from the given source view.
 * It stores most of them in the activity's fields and attaches click, touch and long-click
 * listeners that call the activity's onViewClicked, onTouch and onWidgetLongClick handlers. Views
 * that carry a listener are also kept in private fields of the binding. unbind later clears the
 * activity's view fields, removes every listener it added and drops the target, so the binding can
 * be used once and unbound once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

import tv.danmaku.ijk.media.widget.VideoView;

/**
 * The type parameter lets the same binding serve FenvavelControlActivity or any subclass, because
 * every field and handler it touches is reached through T and resolved on the real target object.
 */
public class FenvavelControlActivity_ViewBinding<T extends FenvavelControlActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. It is null after unbind, and that null is
   * what makes a second unbind call fail instead of silently clearing fields again.
   */
  protected T target;

  /**
   * Each private View field below keeps one view that received a listener, so unbind can detach
   * that listener later. Some of these views, such as the back, look-back, setting and direction
   * buttons, have no matching field on the activity, so these private references are the only way
   * to reach them again.
   */
  private View optionBtnView;

  private View coverContainerView;

  private View fsAutoRotateBtnView;

  private View fsSwitchDefinitionView;

  private View fsIntercomBtnView;

  private View refreshBtnView;

  private View switchDefinitionView;

  private View volumeBtnView;

  private View fsVolumeBtnView;

  private View consoleBtnView;

  private View autoRotateBtnView;

  private View intercomBtnView;

  private View endTimeTxtView;

  private View startTimeTxtView;

  private View endDateTxtView;

  private View startDateTxtView;

  private View fsBackBtnView;

  private View backBtnView;

  private View lookBackBtnView;

  private View musicPushView;

  private View settingBtnView;

  private View recordScreenBtnView;

  private View screenshotBtnView;

  private View downImgView;

  private View controlLeftBtnView;

  private View controlUpBtnView;

  private View controlRightBtnView;

  private View controlDownBtnView;

  private View fsControlLeftBtnView;

  private View fsControlUpBtnView;

  private View fsControlRightBtnView;

  private View fsControlDownBtnView;

  private View startVideoBtnView;

  private View stopVideoBtnView;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and sets
   * listeners on them. The source is normally the activity's content view, and every id used below
   * must exist in it.
   */
  @UiThread
  public FenvavelControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field assignment and a listener. It
    // is reassigned before every use, so no value carries over from one block to the next.
    View view;
    // Views bound only as fields get no listener, so they need no private reference here.
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type. A layout change that removes header_title therefore stops
    // binding at this line instead of leaving a null field.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // This two-step form finds the view once, uses it for the typed field, and then reuses the
    // untyped reference for the listener. The description string names both the field and the
    // handler, so a missing id points to whichever of them needs the view.
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'mOptionBtn' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before storing it. A layout that
    // changes option_btn to a different widget class fails here with the quoted field name in the
    // message.
    target.mOptionBtn = Utils.castView(view, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    // Kept so that unbind can later call setOnClickListener(null) on exactly this view object.
    optionBtnView = view;
    // The debouncing listener lets only one click through per main-thread frame across all
    // debounced views. A fast double tap on two different buttons therefore reaches onViewClicked
    // only once, and doClick runs only for the tap that was let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click-bound views share this one handler, so the activity must tell them apart by v,
        // normally by its id. Any new clickable id added to the layout needs a matching branch
        // there, or its clicks are ignored.
        target.onViewClicked(v);
      }
    });
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cover_container, "field 'mCoverContainer' and method 'onViewClicked'");
    target.mCoverContainer = Utils.castView(view, R.id.cover_container, "field 'mCoverContainer'", RelativeLayout.class);
    coverContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
    target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ProgressBar.class);
    target.mNetSpeedTxt = Utils.findRequiredViewAsType(source, R.id.net_speed_txt, "field 'mNetSpeedTxt'", TextView.class);
    target.mFsOptionsContainer = Utils.findRequiredViewAsType(source, R.id.full_screen_options_container, "field 'mFsOptionsContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fs_auto_rotate_btn, "field 'mFsAutoRotateBtn' and method 'onViewClicked'");
    target.mFsAutoRotateBtn = Utils.castView(view, R.id.fs_auto_rotate_btn, "field 'mFsAutoRotateBtn'", ImageView.class);
    fsAutoRotateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_switch_definition, "field 'mFsSwitchDefinition' and method 'onViewClicked'");
    target.mFsSwitchDefinition = Utils.castView(view, R.id.fs_switch_definition, "field 'mFsSwitchDefinition'", ImageView.class);
    fsSwitchDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The intercom buttons receive raw touch events instead of clicks. This lets the activity
    // react separately to press and release, for example press-and-hold behaviour, which a click
    // listener cannot report.
    view = Utils.findRequiredView(source, R.id.fs_intercom_btn, "field 'mFsIntercomBtn' and method 'onTouch'");
    target.mFsIntercomBtn = Utils.castView(view, R.id.fs_intercom_btn, "field 'mFsIntercomBtn'", ImageView.class);
    fsIntercomBtnView = view;
    // A plain OnTouchListener is used here, not a debounced one, so every MotionEvent in the
    // gesture (down, move, up, cancel) is delivered without being dropped.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides consumption. Returning true for ACTION_DOWN keeps
        // the rest of the gesture coming to this view; returning false stops later events of the
        // gesture from arriving here.
        return target.onTouch(v, event);
      }
    });
    target.mFsDirectContainer = Utils.findRequiredViewAsType(source, R.id.fs_direct_container, "field 'mFsDirectContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_definition, "field 'mSwitchDefinition' and method 'onViewClicked'");
    target.mSwitchDefinition = Utils.castView(view, R.id.switch_definition, "field 'mSwitchDefinition'", ImageView.class);
    switchDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_btn, "field 'mVolumeBtn' and method 'onViewClicked'");
    target.mVolumeBtn = Utils.castView(view, R.id.volume_btn, "field 'mVolumeBtn'", ImageView.class);
    volumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_volume_btn, "field 'mFsVolumeBtn' and method 'onViewClicked'");
    target.mFsVolumeBtn = Utils.castView(view, R.id.fs_volume_btn, "field 'mFsVolumeBtn'", ImageView.class);
    fsVolumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.console_btn, "field 'mConsoleBtn' and method 'onViewClicked'");
    target.mConsoleBtn = Utils.castView(view, R.id.console_btn, "field 'mConsoleBtn'", ImageView.class);
    consoleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The audio-level image is only bound, with no listener, so unbind just clears its field and
    // never touches it through a private reference.
    target.mControlAudioLevel = Utils.findRequiredViewAsType(source, R.id.control_audio_level, "field 'mControlAudioLevel'", ImageView.class);
    target.mMainControlContainer = Utils.findRequiredViewAsType(source, R.id.main_control_container, "field 'mMainControlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.auto_rotate_btn, "field 'mAutoRotateBtn' and method 'onViewClicked'");
    target.mAutoRotateBtn = Utils.castView(view, R.id.auto_rotate_btn, "field 'mAutoRotateBtn'", ImageView.class);
    autoRotateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intercom_btn, "field 'mIntercomBtn' and method 'onTouch'");
    target.mIntercomBtn = Utils.castView(view, R.id.intercom_btn, "field 'mIntercomBtn'", ImageView.class);
    intercomBtnView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mPopUpContainer = Utils.findRequiredViewAsType(source, R.id.pop_up_container, "field 'mPopUpContainer'", LinearLayout.class);
    target.mDirectionControlContainer = Utils.findRequiredViewAsType(source, R.id.direction_control_container, "field 'mDirectionControlContainer'", RelativeLayout.class);
    target.mContainerTitleTxt = Utils.findRequiredViewAsType(source, R.id.container_title_txt, "field 'mContainerTitleTxt'", TextView.class);
    target.mLastVideoTimeTxt = Utils.findRequiredViewAsType(source, R.id.last_video_time_txt, "field 'mLastVideoTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_txt, "field 'mEndTimeTxt' and method 'onViewClicked'");
    target.mEndTimeTxt = Utils.castView(view, R.id.end_time_txt, "field 'mEndTimeTxt'", TextView.class);
    endTimeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_txt, "field 'mStartTimeTxt' and method 'onViewClicked'");
    target.mStartTimeTxt = Utils.castView(view, R.id.start_time_txt, "field 'mStartTimeTxt'", TextView.class);
    startTimeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_txt, "field 'mEndDateTxt' and method 'onViewClicked'");
    target.mEndDateTxt = Utils.castView(view, R.id.end_date_txt, "field 'mEndDateTxt'", TextView.class);
    endDateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_txt, "field 'mStartDateTxt' and method 'onViewClicked'");
    target.mStartDateTxt = Utils.castView(view, R.id.start_date_txt, "field 'mStartDateTxt'", TextView.class);
    startDateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two containers are looked up only as fields. The activity shows or hides them itself,
    // and the binding attaches nothing to them.
    target.mLocalVideoContainer = Utils.findRequiredViewAsType(source, R.id.local_video_container, "field 'mLocalVideoContainer'", LinearLayout.class);
    target.mStopVideoContainer = Utils.findRequiredViewAsType(source, R.id.stop_video_container, "field 'mStopVideoContainer'", LinearLayout.class);
    // From here on, views are bound for their listeners only. No activity field is assigned, so
    // the description names just the handler method that depends on the id.
    view = Utils.findRequiredView(source, R.id.fs_back_btn, "method 'onViewClicked'");
    fsBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_back_btn, "method 'onViewClicked'");
    lookBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_push, "method 'onViewClicked'");
    musicPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onViewClicked'");
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_screen_btn, "method 'onViewClicked'");
    recordScreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_btn, "method 'onViewClicked'");
    screenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "method 'onViewClicked'");
    downImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eight direction buttons, four normal and four with the fs prefix, get both a debounced
    // click and a long-click listener. A short tap and a press-and-hold can then be handled
    // differently by the activity.
    view = Utils.findRequiredView(source, R.id.control_left_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    controlLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Long clicks bypass the debouncing, so a long press is delivered even in a frame where
    // another debounced click has already been let through.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Under standard Android rules, if onWidgetLongClick returns true the long press is
        // consumed and no click follows on release. If it returns false, onViewClicked also runs
        // for the same press.
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_up_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    controlUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_right_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    controlRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_down_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    controlDownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_control_left_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    fsControlLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_control_up_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    fsControlUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_control_right_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    fsControlRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_control_down_btn, "method 'onViewClicked' and method 'onWidgetLongClick'");
    fsControlDownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWidgetLongClick(v);
      }
    });
    // The start and stop video buttons are click-only and have no activity field. They are wired
    // last, so every earlier required view has already been checked before these two are looked
    // up.
    view = Utils.findRequiredView(source, R.id.start_video_btn, "method 'onViewClicked'");
    startVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_video_btn, "method 'onViewClicked'");
    stopVideoBtnView = view;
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
    // Copied into a local so that the null check and all the assignments below work on one
    // snapshot of the target, even though this.target is cleared only at the very end.
    T target = this.target;
    // Calling unbind twice is a programming error. The second call finds target null and throws
    // instead of dereferencing the private view fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views of a layout that is being torn
    // down. Any code that touches these fields after unbind will get null, so it must check for
    // null or not run after this point.
    target.mHeaderTitle = null;
    target.mOptionBtn = null;
    target.mHeaderContainer = null;
    target.mVideoView = null;
    target.mPlayerContainer = null;
    target.mCoverContainer = null;
    target.mPlayerCover = null;
    target.mPlayerLoading = null;
    target.mNetSpeedTxt = null;
    target.mFsOptionsContainer = null;
    target.mFsAutoRotateBtn = null;
    target.mFsSwitchDefinition = null;
    target.mFsIntercomBtn = null;
    target.mFsDirectContainer = null;
    target.mRefreshBtn = null;
    target.mSwitchDefinition = null;
    target.mVolumeBtn = null;
    target.mFsVolumeBtn = null;
    target.mConsoleBtn = null;
    target.mControlAudioLevel = null;
    target.mMainControlContainer = null;
    target.mAutoRotateBtn = null;
    target.mIntercomBtn = null;
    target.mPopUpContainer = null;
    target.mDirectionControlContainer = null;
    target.mContainerTitleTxt = null;
    target.mLastVideoTimeTxt = null;
    target.mEndTimeTxt = null;
    target.mStartTimeTxt = null;
    target.mEndDateTxt = null;
    target.mStartDateTxt = null;
    target.mLocalVideoContainer = null;
    target.mStopVideoContainer = null;

    // Removing each listener matters because every anonymous listener captured the constructor's
    // final target parameter. Without this step, a view that outlives the binding would still
    // point to the activity and could call its handlers after unbind.
    optionBtnView.setOnClickListener(null);
    optionBtnView = null;
    coverContainerView.setOnClickListener(null);
    coverContainerView = null;
    fsAutoRotateBtnView.setOnClickListener(null);
    fsAutoRotateBtnView = null;
    fsSwitchDefinitionView.setOnClickListener(null);
    fsSwitchDefinitionView = null;
    // The intercom views were given a touch listener, not a click listener, so the touch listener
    // is the one cleared here. Clearing a click listener instead would leave the reference to the
    // activity in place.
    fsIntercomBtnView.setOnTouchListener(null);
    fsIntercomBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    switchDefinitionView.setOnClickListener(null);
    switchDefinitionView = null;
    volumeBtnView.setOnClickListener(null);
    volumeBtnView = null;
    fsVolumeBtnView.setOnClickListener(null);
    fsVolumeBtnView = null;
    consoleBtnView.setOnClickListener(null);
    consoleBtnView = null;
    autoRotateBtnView.setOnClickListener(null);
    autoRotateBtnView = null;
    intercomBtnView.setOnTouchListener(null);
    intercomBtnView = null;
    endTimeTxtView.setOnClickListener(null);
    endTimeTxtView = null;
    startTimeTxtView.setOnClickListener(null);
    startTimeTxtView = null;
    endDateTxtView.setOnClickListener(null);
    endDateTxtView = null;
    startDateTxtView.setOnClickListener(null);
    startDateTxtView = null;
    fsBackBtnView.setOnClickListener(null);
    fsBackBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    lookBackBtnView.setOnClickListener(null);
    lookBackBtnView = null;
    musicPushView.setOnClickListener(null);
    musicPushView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    recordScreenBtnView.setOnClickListener(null);
    recordScreenBtnView = null;
    screenshotBtnView.setOnClickListener(null);
    screenshotBtnView = null;
    downImgView.setOnClickListener(null);
    downImgView = null;
    // The direction buttons need two removals each, click and long-click, matching the two
    // listeners the constructor attached. Skipping the long-click removal would leave a second
    // reference to the target.
    controlLeftBtnView.setOnClickListener(null);
    controlLeftBtnView.setOnLongClickListener(null);
    controlLeftBtnView = null;
    controlUpBtnView.setOnClickListener(null);
    controlUpBtnView.setOnLongClickListener(null);
    controlUpBtnView = null;
    controlRightBtnView.setOnClickListener(null);
    controlRightBtnView.setOnLongClickListener(null);
    controlRightBtnView = null;
    controlDownBtnView.setOnClickListener(null);
    controlDownBtnView.setOnLongClickListener(null);
    controlDownBtnView = null;
    fsControlLeftBtnView.setOnClickListener(null);
    fsControlLeftBtnView.setOnLongClickListener(null);
    fsControlLeftBtnView = null;
    fsControlUpBtnView.setOnClickListener(null);
    fsControlUpBtnView.setOnLongClickListener(null);
    fsControlUpBtnView = null;
    fsControlRightBtnView.setOnClickListener(null);
    fsControlRightBtnView.setOnLongClickListener(null);
    fsControlRightBtnView = null;
    fsControlDownBtnView.setOnClickListener(null);
    fsControlDownBtnView.setOnLongClickListener(null);
    fsControlDownBtnView = null;
    startVideoBtnView.setOnClickListener(null);
    startVideoBtnView = null;
    stopVideoBtnView.setOnClickListener(null);
    stopVideoBtnView = null;

    // Cleared last so the guard at the top of unbind rejects any later call, and so the binding
    // itself no longer keeps the activity reachable.
    this.target = null;
  }
}
