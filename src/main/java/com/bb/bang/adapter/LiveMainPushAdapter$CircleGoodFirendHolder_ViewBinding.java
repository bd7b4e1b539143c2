/*
 * Connects the three view fields of a LiveMainPushAdapter friend row holder to views inside the
 * row layout and releases them again. The constructor must run on the UI thread with the inflated
 * row as source; unbind clears the fields and the target, so a second unbind throws.
 */
package com.bb.bang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class LiveMainPushAdapter$CircleGoodFirendHolder_ViewBinding<T extends LiveMainPushAdapter.CircleGoodFirendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveMainPushAdapter$CircleGoodFirendHolder_ViewBinding(T t, View source) {
    this.target = t;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a layout change shows up when the holder is created.
    t.uIvPhoto = Utils.findRequiredViewAsType(source, R.id.uIv_photo, "field 'uIvPhoto'", UrlImageView.class);
    t.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    t.rbtn_push_friend = Utils.findRequiredViewAsType(source, R.id.rbtn_push_friend, "field 'rbtn_push_friend'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uIvPhoto = null;
    target.tvCircleName = null;
    target.rbtn_push_friend = null;

    this.target = null;
  }
}
