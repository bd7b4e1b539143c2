/*
 * Binds the settings screen's views into a SettingActivity and routes their clicks to it. The
 * constructor looks up each required view in the source view and stores it into the activity's
 * field. For six clickable views it also attaches a debouncing listener that calls the activity's
 * shared onClick(View) with the clicked view, so the activity tells the buttons apart by the view
 * it receives. Each clickable view is also kept in a private field so that unbind can later detach
 * its listener. unbind works once, after which the target's view fields are null.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the header title
   * has no listener, so it gets no field.
   */
  private View backBtnView;

  private View aboutAroundMeView;

  private View checkUpdateView;

  private View feedBackView;

  private View clearCacheView;

  private View quitAppView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it on its
    // next pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is only displayed, so it is found and cast in one call and gets no listener.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_around_me, "field 'mAboutAroundMe' and method 'onClick'");
    target.mAboutAroundMe = Utils.castView(view, R.id.about_around_me, "field 'mAboutAroundMe'", TextView.class);
    aboutAroundMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate' and method 'onClick'");
    target.mCheckUpdate = Utils.castView(view, R.id.check_update, "field 'mCheckUpdate'", TextView.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'mFeedBack' and method 'onClick'");
    target.mFeedBack = Utils.castView(view, R.id.feed_back, "field 'mFeedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", TextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_app, "field 'mQuitApp' and method 'onClick'");
    target.mQuitApp = Utils.castView(view, R.id.quit_app, "field 'mQuitApp'", TextView.class);
    quitAppView = view;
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
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mAboutAroundMe = null;
    target.mCheckUpdate = null;
    target.mFeedBack = null;
    target.mClearCache = null;
    target.mQuitApp = null;

    // Listeners are removed because each anonymous listener keeps a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    aboutAroundMeView.setOnClickListener(null);
    aboutAroundMeView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    quitAppView.setOnClickListener(null);
    quitAppView = null;

    // Clearing target last is what makes the null check above fail on a repeat call.
    this.target = null;
  }
}
