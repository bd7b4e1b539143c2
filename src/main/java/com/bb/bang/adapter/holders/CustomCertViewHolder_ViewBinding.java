/*
 * Binds the six views of CustomCertViewHolder by id and sends clicks on the edit and delete
 * buttons to onViewClicked through debouncing listeners. Both button views are kept in fields so
 * unbind can detach their listeners after clearing the holder fields. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class CustomCertViewHolder_ViewBinding<T extends CustomCertViewHolder> implements Unbinder {
  protected T target;

  private View editBtnView;

  private View deleteBtnView;

  @UiThread
  public CustomCertViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The view variable is reused for both buttons: each is looked up once, cast into its holder
    // field and kept for unbind.
    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in the error.
    target.mCertImg = Utils.findRequiredViewAsType(source, R.id.cert_img, "field 'mCertImg'", UrlImageView.class);
    target.mCertState = Utils.findRequiredViewAsType(source, R.id.cert_state, "field 'mCertState'", TextView.class);
    target.mCertContentTxt = Utils.findRequiredViewAsType(source, R.id.cert_content_txt, "field 'mCertContentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cert_edit_btn, "field 'mCertEditBtn' and method 'onViewClicked'");
    target.mCertEditBtn = Utils.castView(view, R.id.cert_edit_btn, "field 'mCertEditBtn'", TextView.class);
    editBtnView = view;
    // Both listeners call the same holder method with the clicked view, which lets one handler
    // serve edit and delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cert_delete_btn, "field 'mCertDeleteBtn' and method 'onViewClicked'");
    target.mCertDeleteBtn = Utils.castView(view, R.id.cert_delete_btn, "field 'mCertDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mOptionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container, "field 'mOptionsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCertImg = null;
    target.mCertState = null;
    target.mCertContentTxt = null;
    target.mCertEditBtn = null;
    target.mCertDeleteBtn = null;
    target.mOptionsContainer = null;

    // Listeners are detached so the buttons no longer call into a holder whose fields are now
    // null.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    // Clearing the target makes the guard above reject any later unbind.
    this.target = null;
  }
}
