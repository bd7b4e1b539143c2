/*
 * Shows one exchangeable product as a remote photo and a formatted points price. The exchange
 * button carries the Product as its tag, and a tap posts a ViewEvent with that button on the
 * default EventBus, so the subscriber can read which product was chosen.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.Product;
import com.bb.bang.widget.UrlImageView;

import org.greenrobot.eventbus.EventBus;

public class ProductViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.product_photo)
    UrlImageView mProductPhoto;

    @BindView(R.id.product_price)
    TextView mProductPrice;

    @BindView(R.id.exchange_btn)
    Button mExchangeBtn;

    public ProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Product item, String baseUrl) {
        // The photo path is relative and becomes a full address only by putting baseUrl in front
        // of it.
        mProductPhoto.setImageUrl(baseUrl + item.getPhoto());
        // The point_price format string gets the price as its single argument.
        mProductPrice.setText(String.format(context.getString(R.string.point_price), item.getPrice()));
        // The tag must be set on every bind, because a recycled holder would otherwise post the
        // previous product.
        mExchangeBtn.setTag(item);
    }

    /**
     * Wraps the clicked button, with its product tag, in a ViewEvent for EventBus.getDefault().post.
     */
    @OnClick(R.id.exchange_btn)
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new ViewEvent(view));
    }
}
