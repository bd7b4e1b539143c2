/*
 * Binds FeedbackActivity's title, submit label, input field and container. Three clickable views,
 * title_right, contianer_feed_back and back_btn, are pointed at its single onClick(View) through
 * debouncing listeners. Those views are held privately so unbind() can remove their listeners.
 * unbind() then nulls the activity's fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the listener; the same applies to containerView and
   * backBtnView.
   */
  private View titleRightView;

  private View containerView;

  private View backBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // One lookup serves both the mTitleRight field and the click handler, and the description
    // names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtAdvice = Utils.findRequiredViewAsType(source, R.id.edt_advice, "field 'mEdtAdvice'", EditText.class);
    // A listener on the container lets taps outside the input reach onClick, where the activity
    // hides the keyboard.
    view = Utils.findRequiredView(source, R.id.contianer_feed_back, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.contianer_feed_back, "field 'mContainer'", LinearLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_btn has no field on the activity, so this private reference is the only handle unbind()
    // has on it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The three sources share onClick, which tells them apart by v's id.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind() stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mEdtAdvice = null;
    target.mContainer = null;

    // Removing the listeners breaks the references each anonymous listener holds to target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
