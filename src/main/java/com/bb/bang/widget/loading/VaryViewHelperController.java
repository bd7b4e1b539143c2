/*
 * Replaces a host view's content with status pages (network error, login prompt, empty data,
 * loading). Each show method asks the IVaryViewHelper to inflate a layout, wires any listener,
 * then passes the layout to showLayout. restore asks the helper to put the content layout back.
 */
package com.bb.bang.widget.loading;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bang.R;

public class VaryViewHelperController {

    private IVaryViewHelper helper;

    private ImageView mImageView;

    private AnimationDrawable mDrawableAnim;

    /**
     * Wraps the view in a VaryViewHelper and delegates to the interface-based constructor.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }

    public void showNetworkError(View.OnClickListener onClickListener) {

        View layout = helper.inflate(R.layout.pager_error);
        Button button = (Button) layout.findViewById(R.id.pager_error_loadingAgain);
        // With a null listener no click handler is set on the button here.
        if(onClickListener != null)
        {
            button.setOnClickListener(onClickListener);
        }

        helper.showLayout(layout);
    }

    public void showLoginTips(View.OnClickListener onClickListener) {

        View layout = helper.inflate(R.layout.pager_login);
        // The login page is searched for the error page's button id; with a non-null listener, a
        // layout lacking that id would fail here.
        Button button = (Button) layout.findViewById(R.id.pager_error_loadingAgain);
        if(onClickListener != null)
        {
            button.setOnClickListener(onClickListener);
        }

        helper.showLayout(layout);
    }

    public void showEmpty(String message, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.page_no_data);
        TextView tvNoData = (TextView) layout.findViewById(R.id.tv_no_data);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            tvNoData.setText(message);
        }
        if (onClickListener != null) {
            // Unlike the error and login pages, the listener goes on the whole layout, so a tap
            // anywhere on the empty page fires it.
            layout.setOnClickListener(onClickListener);
        }

        helper.showLayout(layout);
    }


    /**
     * Behaves like the two-argument form without any click handling.
     */
    public void showEmpty(String message) {

        View layout = helper.inflate(R.layout.page_no_data);
        TextView tvNoData = (TextView) layout.findViewById(R.id.tv_no_data);
        if (!TextUtils.isEmpty(message)) {
            tvNoData.setText(message);
        }

        helper.showLayout(layout);
    }


    public void showLoading() {

        View layout = helper.inflate(R.layout.pager_loading);

        helper.showLayout(layout);
    }

    /**
     * Call after any show method to bring the content back.
     */
    public void restore()
    {
        helper.restoreView();
    }

}
