/*
 * Binding for RemindUserViewHolder: the constructor fills the photo, name and check box fields
 * through required, type-checked lookups by id, and unbind nulls them and clears the target so a
 * repeated unbind throws.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RemindUserViewHolder_ViewBinding<T extends RemindUserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RemindUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPhoto = null;
    target.mUserName = null;
    target.mCheckBox = null;

    this.target = null;
  }
}
