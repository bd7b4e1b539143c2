/*
 * Shows a bottom-anchored popup menu with three buttons that all report to one click listener
 * supplied by the caller, which tells them apart by view id. Lifting a finger above the option
 * block dismisses the popup. show(int) places the popup at the bottom of the Activity window and
 * labels the close-review button as open or close review, depending on the state passed in.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.bang.R;

public class LiveReviewOptionWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    /**
     * Kept as a field because show(int) relabels it on each call.
     */
    private Button mCloseReviewBtn;

    public LiveReviewOptionWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied; width and height are set on the popup below instead.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.live_review_option_window, null);
        Button clearAllBtn = mMenuView.findViewById(R.id.clear_all_btn);
        mCloseReviewBtn = mMenuView.findViewById(R.id.close_review_btn);
        Button cancelBtn = mMenuView.findViewById(R.id.cancel_btn);
        clearAllBtn.setOnClickListener(itemsOnClick);
        mCloseReviewBtn.setOnClickListener(itemsOnClick);
        cancelBtn.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup itself receive key input, such as Back, while it is
        // shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // option_layout's top edge is the boundary, with both values in mMenuView's
                // coordinates. A finger lift at y=300 with top=500 dismisses the popup, while a
                // lift at or below the edge leaves it open. Returning true consumes every touch
                // that reaches this view.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void show(int reviewState) {
        // The cast requires the constructor's context to be an Activity; the popup is attached to
        // that Activity's decor view and centred along the bottom.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // State 1 offers to open review; any other value offers to close it.
        if (reviewState == 1) {
            mCloseReviewBtn.setText(R.string.open_review);
        } else {
            mCloseReviewBtn.setText(R.string.close_review);
        }
    }
}
