/*
 * A ButterKnife binding class for BaseCertActivity and its subclasses. The constructor looks up
 * each bound id in the source view, casts it to the field's type and assigns it on the target, and
 * it fails if a view is missing or of the wrong type. The back button and the add container get
 * debounced click listeners that forward to onViewClicked. unbind clears the fields and listeners
 * and can succeed only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class BaseCertActivity_ViewBinding<T extends BaseCertActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  private View backBtnView;

  private View addCertContainerView;

  @UiThread
  public BaseCertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops taps that follow too quickly after one just handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mCertRecycler = Utils.findRequiredViewAsType(source, R.id.cert_recycler, "field 'mCertRecycler'", RecyclerView.class);
    target.mCertRefresh = Utils.findRequiredViewAsType(source, R.id.cert_refresh, "field 'mCertRefresh'", SwipeRefreshLayout.class);
    target.mAddCertTxt = Utils.findRequiredViewAsType(source, R.id.add_cert_txt, "field 'mAddCertTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_cert_container, "field 'mAddCertContainer' and method 'onViewClicked'");
    target.mAddCertContainer = Utils.castView(view, R.id.add_cert_container, "field 'mAddCertContainer'", LinearLayout.class);
    addCertContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mCertRecycler = null;
    target.mCertRefresh = null;
    target.mAddCertTxt = null;
    target.mAddCertContainer = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addCertContainerView.setOnClickListener(null);
    addCertContainerView = null;

    this.target = null;
  }
}
