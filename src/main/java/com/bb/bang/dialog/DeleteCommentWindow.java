/*
 * Shows a full-width popup at the bottom of the screen with delete and cancel buttons for one
 * comment. Both buttons report to the click listener passed to the constructor, which tells them
 * apart by view id. That listener can read the target comment back with getComment after a
 * setComment call. A touch released on the area above the buttons closes the popup.
 */
package com.bb.bang.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.bang.R;
import com.bb.bang.model.Item;

public class DeleteCommentWindow extends PopupWindow {

    /**
     * Must be an Activity, because show() casts it to get the window to anchor on.
     */
    private Context mContext;
    private View mMenuView;
    private Item mComment;

    public DeleteCommentWindow(Context context, View.OnClickListener l) {
        super(context);
        this.mContext = context;

        // Inflated with no parent, so the popup sizes set below decide the layout rather than a
        // container.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.delete_comment_window, null);
        Button deleteBtn = (Button) mMenuView.findViewById(R.id.delete_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

        deleteBtn.setOnClickListener(l);
        cancelBtn.setOnClickListener(l);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events such as back while it is open.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // The popup window's background is half-transparent black.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        // Dismiss when the touch is released above the options panel
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of the options panel in the content view's coordinates, the same frame
                // as event.getY(); if the panel starts at 600, a release at y 450 dismisses and
                // one at 700 does not.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches the content view itself is consumed here, whether or
                // not it dismisses.
                return true;
            }
        });

    }

    /**
     * Anchors to the activity's decor view at the bottom, centred horizontally, with no offset.
     */
    public void show() {
        showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public Item getComment() {
        return mComment;
    }

    /**
     * Only stored here, so the click listener can find out which comment the buttons act on.
     */
    public void setComment(Item comment) {
        this.mComment = comment;
    }

}
