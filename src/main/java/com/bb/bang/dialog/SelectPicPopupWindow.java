/*
 * A bottom popup for choosing how to supply a picture. The constructor inflates the layout and
 * routes the pick, take and cancel buttons to one caller-supplied listener. It sets up full-width,
 * focusable display over a half-transparent backdrop and closes the popup when a tap lands above
 * the pop_layout panel. The caller tells the buttons apart by id and shows the popup with
 * PopupWindow's own methods.
 */
package com.bb.bang.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.bang.R;

/**
 * 选择图片上传方式弹窗
 */
public class SelectPicPopupWindow extends PopupWindow {

    private View mMenuView;

    public SelectPicPopupWindow(Context context,
                                View.OnClickListener itemsOnClick) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pic, null);
        Button btn_pick_photo = (Button) mMenuView
                .findViewById(R.id.pick_photo_btn);
        Button btn_take_photo = (Button) mMenuView
                .findViewById(R.id.take_photo_btn);
        // Even cancel goes to itemsOnClick instead of dismissing here, so the caller's listener
        // must close the popup.
        Button btn_cancel = (Button) mMenuView
                .findViewById(R.id.cancel_btn);
        //取消按钮
        btn_cancel.setOnClickListener(itemsOnClick);
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lifted above the top of pop_layout dismisses the popup. With a top
                // of 800px, y=300 closes it and y=850 leaves it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });

    }
}
