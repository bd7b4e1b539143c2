/*
 * A bottom popup that offers camera types. The constructor inflates the menu layout, gives its
 * five buttons one caller-supplied click listener, and sets up full-width display over a
 * half-transparent backdrop. It also closes the popup when a tap lands above the options panel.
 * show() then pins the popup to the bottom of the hosting Activity's window, and the caller tells
 * the buttons apart by view id inside its listener.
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

/**
 * 选择摄像头类型弹窗
 */
public class SelectCameraTypeWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Must be an Activity, because show() casts it to reach the window's decor view.
     */
    private Context mContext;

    public SelectCameraTypeWindow(Context context,
                                  View.OnClickListener itemsOnClick) {
        super(context);
        mContext = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.window_select_camera_type, null);
        Button btn_pick_photo = (Button) mMenuView
                .findViewById(R.id.type_rtmp_btn);
        Button btn_take_photo = (Button) mMenuView
                .findViewById(R.id.type_fenvavel_btn);
        Button btn_video_pick = (Button) mMenuView
                .findViewById(R.id.type_video_btn);
        Button btn_cancel = (Button) mMenuView
                .findViewById(R.id.cancel_btn);


        btn_cancel.setOnClickListener(itemsOnClick);
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_video_pick.setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.type_360_btn).setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Touches are measured in mMenuView coordinates, and the top edge of option_layout
                // marks where the panel starts. With a top of 600px, lifting a finger at y=250
                // dismisses the popup, while y=700 falls on the panel and keeps it open.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, including downs
                // and moves that never dismiss.
                return true;
            }
        });

    }

    /**
     * 显示
     */
    public void show() {
        // Gravity BOTTOM|CENTER_HORIZONTAL with offsets 0,0 places the popup flush against the
        // bottom edge, centred across the decor view.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
