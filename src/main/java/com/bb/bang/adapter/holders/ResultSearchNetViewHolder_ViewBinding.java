/*
 * Connects the single text view of a ResultSearchNetViewHolder to its layout: the constructor
 * looks the view up by id in the item view and stores it on the holder, and unbind clears that
 * field again.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ResultSearchNetViewHolder_ViewBinding<T extends ResultSearchNetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResultSearchNetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.search_content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTxt = null;

    this.target = null;
  }
}
