/*
 * Bottom popup with two buttons, video and local, both wired to one click listener that the caller
 * supplies. The constructor inflates the layout and makes the window full width, content height
 * and focusable, with PopupAnimation and a half-transparent black background (ARGB 0x80000000). A
 * touch listener on the root dismisses the window when a finger lifts above the option area.
 * show() anchors the window at the bottom centre of the hosting Activity's decor view.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.bang.R;

/**
 * 选择视频类型的弹窗
 */
public class SelectVideoTypeWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Kept only for show(), which casts it to Activity, so the constructor must be given an
     * Activity or show() throws ClassCastException.
     */
    private Context mContext;

    public SelectVideoTypeWindow(Context context, View.OnClickListener itemClick) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.window_select_video_type, null);

        Button video = (Button) mMenuView.findViewById(R.id.video);
        Button local = (Button) mMenuView.findViewById(R.id.local);

        // 设置按钮监听
        video.setOnClickListener(itemClick);
        local.setOnClickListener(itemClick);

        this.setContentView(mMenuView);
        //宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        // 点击选项区域以上的位置时关闭弹窗
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // getTop() is measured inside mMenuView, the same frame as event.getY(), so y <
                // height means the finger lifted above the options; e.g. top 600 with y 450
                // dismisses, y 700 does not.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture at ACTION_DOWN, which is what lets the later
                // ACTION_UP reach this listener.
                return true;
            }
        });

    }

    /**
     * 显示Popup Window
     */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
