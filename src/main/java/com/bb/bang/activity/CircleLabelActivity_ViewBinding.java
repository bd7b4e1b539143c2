/*
 * Generated ButterKnife binding for CircleLabelActivity. It finds the header views, the label edit
 * field, the add button and the label container in the given root, and assigns them to the
 * activity's fields. Clicks on the back, add and right-title views all go to the single
 * onViewClicked(View), which tells them apart by view id. The views that carry listeners are kept
 * so unbind() can clear those listeners, and unbind() then nulls all six fields and may run only
 * once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleLabelActivity_ViewBinding<T extends CircleLabelActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View btnAddView;

  private View titleRightView;

  @UiThread
  public CircleLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can switch on its id; the same
        // routing is used for the other two buttons.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, throwing an IllegalStateException
    // with this description if the id is missing or the view is of another type.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLabelEdt = Utils.findRequiredViewAsType(source, R.id.label_edt, "field 'mLabelEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeated call fails here rather than clearing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mLabelEdt = null;
    target.mBtnAdd = null;
    target.mLabelContainer = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
