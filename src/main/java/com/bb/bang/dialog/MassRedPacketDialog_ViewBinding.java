/*
 * Connects a MassRedPacketDialog to the view tree passed as source. The constructor looks up both
 * input fields, the member image and name, and the close and pay buttons, assigns them to the
 * dialog's fields, and sends clicks on the buttons to the dialog's onClick. unbind clears all of
 * this once, and a second call throws IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MassRedPacketDialog_ViewBinding<T extends MassRedPacketDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  private View payBtnView;

  @UiThread
  public MassRedPacketDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw, quoting this description, if the ID is missing or the view is not an
    // ImageView, so a layout without the close button fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAmountEdt = Utils.findRequiredViewAsType(source, R.id.amount_edt, "field 'mAmountEdt'", EditText.class);
    target.mRedPacketNumEdt = Utils.findRequiredViewAsType(source, R.id.red_packet_num_edt, "field 'mRedPacketNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    payBtnView = view;
    // Wrapping the call in DebouncingOnClickListener ignores a repeat tap until its posted
    // re-enable has run, so one quick double tap on pay reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMemberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'mMemberImg'", ImageView.class);
    target.mMemberNameTxt = Utils.findRequiredViewAsType(source, R.id.member_name_txt, "field 'mMemberNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mAmountEdt = null;
    target.mRedPacketNumEdt = null;
    target.mPayBtn = null;
    target.mMemberImg = null;
    target.mMemberNameTxt = null;

    // The listeners are removed through the binding's own view references because the dialog's
    // fields were nulled just above.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;

    this.target = null;
  }
}
