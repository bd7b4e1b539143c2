/*
 * Binds the key text and delete icon of a SearchHistoryViewHolder by their layout ids, and clears
 * both fields on unbind so the holder releases the views.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SearchHistoryViewHolder_ViewBinding<T extends SearchHistoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or the view has another type.
    target.mSearchKey = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'mSearchKey'", TextView.class);
    target.mDelImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'mDelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; target is null afterwards, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchKey = null;
    target.mDelImg = null;

    this.target = null;
  }
}
