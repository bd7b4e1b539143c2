/*
 * Binds HomeChannelViewHolder's three views by id and routes more_live_btn clicks to onViewClicked
 * through a DebouncingOnClickListener, which drops a click that follows another too closely. Each
 * lookup throws if the id is missing from the layout or the view has the wrong type. unbind nulls
 * the holder's fields and removes the button's listener; a second call throws
 * IllegalStateException.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class HomeChannelViewHolder_ViewBinding<T extends HomeChannelViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View moreLiveBtnView;

  @UiThread
  public HomeChannelViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mChannelCategory = Utils.findRequiredViewAsType(source, R.id.channel_category, "field 'mChannelCategory'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_live_btn, "field 'mMoreLiveBtn' and method 'onViewClicked'");
    target.mMoreLiveBtn = Utils.castView(view, R.id.more_live_btn, "field 'mMoreLiveBtn'", TextView.class);
    moreLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mChannelRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelCategory = null;
    target.mMoreLiveBtn = null;
    target.mChannelRecycler = null;

    moreLiveBtnView.setOnClickListener(null);
    moreLiveBtnView = null;

    this.target = null;
  }
}
