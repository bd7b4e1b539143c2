/*
 * Bottom share popup with seven share targets plus a cancel button, all forwarding clicks to one
 * listener that the caller supplies and that receives the clicked view. The constructor inflates
 * the layout and sets full width, content height, focus, PopupAnimation and a half-transparent
 * black background. Lifting a finger on the root above the option area dismisses the window. The
 * share-code button stays in a field so showShareCode can toggle it after construction, and show()
 * places the window at the bottom centre of the Activity's decor view.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.bang.R;

/**
 * 最新的分享弹窗
 */

public class ShareRecentWindow extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    /**
     * The only child view kept after construction, because showShareCode changes its visibility
     * later.
     */
    private TextView mCodeShareBtn;

    public ShareRecentWindow(Context context, View.OnClickListener itemClick) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.share_recent_window, null);

        TextView mWXShareBtn = ButterKnife.findById(mMenuView, R.id.share_wx_btn);
        TextView mTimelineBtn = ButterKnife.findById(mMenuView, R.id.share_pyq_btn);
        TextView mQQShareBtn = ButterKnife.findById(mMenuView, R.id.share_qq_btn);
        mCodeShareBtn = ButterKnife.findById(mMenuView, R.id.share_code_btn);
        TextView mKJShareBtn = ButterKnife.findById(mMenuView, R.id.share_qqkj_btn);
        TextView mLinkBtn = ButterKnife.findById(mMenuView, R.id.share_link_btn);
        TextView mWBShareBtn = ButterKnife.findById(mMenuView, R.id.share_sina_btn);
        Button mCancelBtn = ButterKnife.findById(mMenuView, R.id.cancel_btn);

        // 设置按钮监听
        mWXShareBtn.setOnClickListener(itemClick);
        mTimelineBtn.setOnClickListener(itemClick);
        mQQShareBtn.setOnClickListener(itemClick);
        mCodeShareBtn.setOnClickListener(itemClick);
        mKJShareBtn.setOnClickListener(itemClick);
        mLinkBtn.setOnClickListener(itemClick);
        mWBShareBtn.setOnClickListener(itemClick);
        // The cancel button gets the same listener and the window has no dismiss of its own for
        // it, so closing on cancel is up to that listener.
        mCancelBtn.setOnClickListener(itemClick);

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
                // option_layout's top and the touch y share mMenuView's frame, so y < height means
                // a tap above the options. Only ACTION_UP closes the window, and returning true
                // keeps the gesture here.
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

    /**
     * 显示Popup Window
     */
    public void show() {
        // Requires mContext to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 是否显示分享码按钮
     * @param isShow 是否显示
     */
    public void showShareCode(boolean isShow) {
        if (isShow) {
            mCodeShareBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the other share targets do
            // not shift.
            mCodeShareBtn.setVisibility(View.INVISIBLE);
        }
    }
}
