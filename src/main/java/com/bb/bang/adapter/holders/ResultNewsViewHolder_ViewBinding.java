/*
 * Binding for ResultNewsViewHolder: the constructor finds the image, content and source views by
 * id as required, type-checked views, and unbind nulls each one and then the target, so it can run
 * only once.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class ResultNewsViewHolder_ViewBinding<T extends ResultNewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResultNewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", UrlImageView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.new_content_txt, "field 'mContentTxt'", TextView.class);
    target.mFromTxt = Utils.findRequiredViewAsType(source, R.id.circle_from_text, "field 'mFromTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImg = null;
    target.mContentTxt = null;
    target.mFromTxt = null;

    this.target = null;
  }
}
