/*
 * Binds the views of CollectLiveItemViewHolder by id and routes clicks on its button to
 * onViewClicked. Clicks pass through a DebouncingOnClickListener, which ignores repeat clicks that
 * arrive before the current one is handled. The button view is kept in a field so unbind can
 * remove its listener after clearing the holder fields.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class CollectLiveItemViewHolder_ViewBinding<T extends CollectLiveItemViewHolder> implements Unbinder {
  protected T target;

  private View attenBtnView;

  @UiThread
  public CollectLiveItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLiveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'mLiveImg'", UrlImageView.class);
    target.mLiveState = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'mLiveState'", TextView.class);
    target.mLiveNameTxt = Utils.findRequiredViewAsType(source, R.id.live_name_txt, "field 'mLiveNameTxt'", TextView.class);
    target.mLiveIntroTxt = Utils.findRequiredViewAsType(source, R.id.live_intro_txt, "field 'mLiveIntroTxt'", TextView.class);
    // The button is looked up once as a plain View and then cast, so the holder field and the
    // stored reference point to the same instance.
    view = Utils.findRequiredView(source, R.id.live_atten_btn, "field 'mAttenBtn' and method 'onViewClicked'");
    target.mAttenBtn = Utils.castView(view, R.id.live_atten_btn, "field 'mAttenBtn'", ImageView.class);
    attenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveImg = null;
    target.mLiveState = null;
    target.mLiveNameTxt = null;
    target.mLiveIntroTxt = null;
    target.mAttenBtn = null;

    // Removing the listener stops later clicks from reaching the cleared holder.
    attenBtnView.setOnClickListener(null);
    attenBtnView = null;

    this.target = null;
  }
}
