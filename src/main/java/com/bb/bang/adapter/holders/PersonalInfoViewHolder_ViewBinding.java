/*
 * Looks up PersonalInfoViewHolder's five view fields by id in the row view and sets them to null
 * again on unbind. findRequiredViewAsType throws when an id is missing or the view has the wrong
 * class, which includes mInfoCover if it is not a UrlImageView.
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
import com.bb.bang.widget.UrlImageView;

public class PersonalInfoViewHolder_ViewBinding<T extends PersonalInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mInfoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'mInfoContent'", TextView.class);
    target.mInfoTime = Utils.findRequiredViewAsType(source, R.id.info_time, "field 'mInfoTime'", TextView.class);
    target.mInfoDistance = Utils.findRequiredViewAsType(source, R.id.info_distance, "field 'mInfoDistance'", TextView.class);
    target.mInfoCover = Utils.findRequiredViewAsType(source, R.id.info_cover, "field 'mInfoCover'", UrlImageView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'mPlayImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: target is null after the first call, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfoContent = null;
    target.mInfoTime = null;
    target.mInfoDistance = null;
    target.mInfoCover = null;
    target.mPlayImg = null;

    // Dropping the target reference also marks this binding as used up for the check above.
    this.target = null;
  }
}
