/*
 * Looks up ProductViewHolder's photo, price and exchange button views by id, and sends button
 * clicks to onViewClicked. unbind removes the click listener and sets every reference to null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class ProductViewHolder_ViewBinding<T extends ProductViewHolder> implements Unbinder {
  protected T target;

  private View viewExchangeBtn;

  @UiThread
  public ProductViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProductPhoto = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'mProductPhoto'", UrlImageView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    // A single lookup serves both the mExchangeBtn field and the click method, so its description
    // names both. The raw view is then cast and kept in viewExchangeBtn for unbind.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'mExchangeBtn'", Button.class);
    viewExchangeBtn = view;
    // ButterKnife's DebouncingOnClickListener calls doClick, which passes the clicked view to the
    // holder's onViewClicked.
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
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductPhoto = null;
    target.mProductPrice = null;
    target.mExchangeBtn = null;

    // The listener is removed before the reference is dropped, so the button can no longer call
    // the cleared holder.
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;

    this.target = null;
  }
}
