/*
 * Binds the personal home page's views into the activity's fields and wires its clickable views to
 * the activity. The constructor looks up every view by id, stores the typed result on the target,
 * and for the five clickable ones attaches a debouncing listener that forwards to onViewClicked.
 * The view references stay in this object so that unbind can detach those listeners later. unbind
 * clears the activity's fields and the listeners, and then clears target so that a second call
 * fails.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PersonalHomePageActivity_ViewBinding<T extends PersonalHomePageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to tell whether the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view; views without listeners
   * get no such field.
   */
  private View backBtnView;

  private View titleRightView;

  private View releaseBtnView;

  private View addFriendBtnView;

  private View attenBtnView;

  @UiThread
  public PersonalHomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onViewClicked with the tapped view, so the activity
        // must tell the buttons apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPersonalRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_recycler_view, "field 'mPersonalRecyclerView'", RecyclerView.class);
    target.mPersonalRefreshLayout = Utils.findRequiredViewAsType(source, R.id.personal_refresh_Layout, "field 'mPersonalRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onViewClicked'");
    target.mReleaseBtn = Utils.castView(view, R.id.release_btn, "field 'mReleaseBtn'", Button.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'mAddFriendBtn' and method 'onViewClicked'");
    target.mAddFriendBtn = Utils.castView(view, R.id.add_friend_btn, "field 'mAddFriendBtn'", Button.class);
    addFriendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.atten_btn, "field 'mAttenBtn' and method 'onViewClicked'");
    target.mAttenBtn = Utils.castView(view, R.id.atten_btn, "field 'mAttenBtn'", Button.class);
    attenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the last step of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mPersonalRecyclerView = null;
    target.mPersonalRefreshLayout = null;
    target.mReleaseBtn = null;
    target.mAddFriendBtn = null;
    target.mAttenBtn = null;
    target.mBtnContainer = null;

    // Removing the listener drops the anonymous class's reference to the activity while the view
    // itself may still exist.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    addFriendBtnView.setOnClickListener(null);
    addFriendBtnView = null;
    attenBtnView.setOnClickListener(null);
    attenBtnView = null;

    // Cleared last, so everything above runs on the one valid call.
    this.target = null;
  }
}
