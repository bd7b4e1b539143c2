/*
 * Binds the search EditText of a SearchFocusViewHolder by id, and on unbind clears it so the
 * holder no longer points at the view.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SearchFocusViewHolder_ViewBinding<T extends SearchFocusViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFocusViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEdt = null;

    this.target = null;
  }
}
