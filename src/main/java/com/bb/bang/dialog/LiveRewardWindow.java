/*
 * Presents a bottom popup with three reward choices, to_owener_btn, to_everyone_btn and
 * cancel_btn. All of them are wired to the single click listener the caller passes in, so the
 * caller decides what each id does and whether to dismiss. A touch lifted above the option_layout
 * block dismisses the popup, and show() anchors it to the bottom of the Activity's window.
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

public class LiveRewardWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    public LiveRewardWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        // No parent is given to inflate, so sizing comes from the setWidth and setHeight calls
        // below: full width and content height.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.live_reward_select_window, null);
        Button toOwerBtn = mMenuView.findViewById(R.id.to_owener_btn);
        Button toEveryoneBtn = mMenuView.findViewById(R.id.to_everyone_btn);
        Button cancelBtn = mMenuView.findViewById(R.id.cancel_btn);
        // None of the buttons dismisses the popup here; closing on a choice is left to
        // itemsOnClick.
        toOwerBtn.setOnClickListener(itemsOnClick);
        toEveryoneBtn.setOnClickListener(itemsOnClick);
        cancelBtn.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the lift position with option_layout's top, both measured in
                // mMenuView's coordinates. With top=400, a lift at y=120 dismisses the popup and
                // one at y=450 does not. Every touch is consumed.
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

    public void show() {
        // Throws ClassCastException if the constructor's context is not an Activity.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
