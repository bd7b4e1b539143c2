/*
 * Connects SelectRemindActivity's layout to its fields. The constructor finds six required views,
 * assigns them to the activity's fields, and routes clicks on the back button and the title-right
 * view to onViewClicked through debouncing listeners. Those two views are held so that unbind can
 * remove their listeners. unbind nulls all six activity fields, detaches both listeners, then
 * clears target, so any later call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectRemindActivity_ViewBinding<T extends SelectRemindActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View titleRightView;

  @UiThread
  public SelectRemindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this id, for the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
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
    // The container, search box and recycler need no click handling, so each is looked up and cast
    // in one step and not kept here.
    target.mRemindUserContainer = Utils.findRequiredViewAsType(source, R.id.remind_user_container, "field 'mRemindUserContainer'", LinearLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mContactRecycler = Utils.findRequiredViewAsType(source, R.id.contact_recycler, "field 'mContactRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mRemindUserContainer = null;
    target.mEdtSearch = null;
    target.mContactRecycler = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    // Clearing target last is what marks this binding as cleared for the guard above.
    this.target = null;
  }
}
