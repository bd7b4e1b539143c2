/*
 * Binds the four views of CameraAlarmAlbumListActivity and wires back-button clicks to its
 * onViewClicked. unbind clears those fields, removes the click listener and forgets the target, so
 * a second unbind throws.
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

public class CameraAlarmAlbumListActivity_ViewBinding<T extends CameraAlarmAlbumListActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public CameraAlarmAlbumListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back_btn is both a field and a click source, so one lookup is cast to TextView and also
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Debounced, so rapid repeat taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mRv = null;

    // Detaching the listener drops the anonymous class's hold on target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
