/*
 * Turns a HomeItem's Module children into a row of image buttons inside the holder's root
 * LinearLayout; tapping a button opens the module's getNextTo address through Toolkit.openBrowser.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.bang.R;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;
import com.bb.bang.model.Module;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.UrlImageView;

import java.util.List;

public class HomeModuleViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mContainer;

    public HomeModuleViewHolder(View view) {
        super(view);
        mContainer = (LinearLayout) view;
    }

    /**
     * Removes the previous buttons first so a recycled holder doesn't accumulate them; each
     * inflated button carries its Module as its tag, which the shared listener reads back. A child
     * that is not a Module throws ClassCastException.
     */
    public void bind(Context context, Item item) {
        HomeItem homeItem = (HomeItem) item;
        List<? extends Item> items = homeItem.getItems();
        mContainer.removeAllViews();
        for (Item i : items) {
            Module module = (Module) i;
            UrlImageView imageView = (UrlImageView) LayoutInflater.from(context).inflate(R.layout.item_home_module_btn, mContainer, false);
            imageView.setImageUrl(module.getPhoto());
            imageView.setTag(module);
            imageView.setOnClickListener(mOnClickListener);
            mContainer.addView(imageView);
        }
    }

    /**
     * One listener serves every button and uses the tapped view's own context.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Module module = (Module) view.getTag();
            Toolkit.openBrowser(view.getContext(), module.getNextTo());
        }
    };

}
