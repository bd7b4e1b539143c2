/*
 * Binds RedDetailActivity's four view fields to views found by id in the given source, and sends
 * back-button clicks to back(). The constructor throws through Utils if a required view is missing
 * or of the wrong type. unbind nulls the fields, detaches the back-button listener and clears the
 * target.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RedDetailActivity_ViewBinding<T extends RedDetailActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public RedDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so back() runs once
    // per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mReceiverRecycler = Utils.findRequiredViewAsType(source, R.id.receiver_recycler, "field 'mReceiverRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error, and it is detected by the already-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mReceiverRecycler = null;

    // The stored view reference exists only so that this listener can be removed here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
