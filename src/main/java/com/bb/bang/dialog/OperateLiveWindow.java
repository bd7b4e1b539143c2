/*
 * Shows a bottom popup of admin actions for a live channel: delete, turn on or off, edit intro,
 * recommend, stick and sort, plus cancel. Every button passes its click to the single listener
 * given to the constructor, which can call getCurrChannel to learn which channel the menu was
 * opened for. show(Channel, String) first sets labels and visibility from the channel's state,
 * then opens the window at the bottom of the activity. A touch released above the option layout
 * dismisses the window.
 */
package com.bb.bang.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.bang.R;
import com.bb.bang.model.Channel;

/**
 * 管理员管理直播间弹出框
 */

public class OperateLiveWindow extends PopupWindow {

    private Context mContext;

    private View mMenuView;//弹出框布局
    private Button mDeleteBtn;
    private Button mCloseBtn;
    private Button mEditIntroBtn;
    private Button mRecommendBtn;
    private Button mStickBtn;
    private Button mLiveSort;

    private View mRecommendLine;
    private View mCloseLine;
    private View mIntroLine;

    /**
     * Set by show(Channel, String) and read back through getCurrChannel; it is null until the
     * first such call.
     */
    private Channel mChannel;

    /**
     * 构造方法
     */
    public OperateLiveWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;

        //获取布局
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.operate_live_window, null);

        //获得控件对象
        mDeleteBtn = (Button) mMenuView.findViewById(R.id.delete_btn);
        mCloseBtn = (Button) mMenuView.findViewById(R.id.close_btn);
        mEditIntroBtn = (Button) mMenuView.findViewById(R.id.edit_intro_btn);
        mRecommendBtn = (Button) mMenuView.findViewById(R.id.recommend_btn);
        mStickBtn = (Button) mMenuView.findViewById(R.id.stick_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);
        mLiveSort = (Button) mMenuView.findViewById(R.id.live_sort_btn);

        mRecommendLine = mMenuView.findViewById(R.id.recommend_line);
        mCloseLine = mMenuView.findViewById(R.id.close_line);
        mIntroLine = mMenuView.findViewById(R.id.intro_line);

        //取消按钮
        cancelBtn.setOnClickListener(itemsOnClick);
        // All buttons share one listener, which receives the clicked view and has to tell the
        // buttons apart by its id.
        mDeleteBtn.setOnClickListener(itemsOnClick);
        mCloseBtn.setOnClickListener(itemsOnClick);
        mEditIntroBtn.setOnClickListener(itemsOnClick);
        mRecommendBtn.setOnClickListener(itemsOnClick);
        mStickBtn.setOnClickListener(itemsOnClick);
        mLiveSort.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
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

                // The top of option_layout, in the content view's coordinates, marks where the
                // options begin. For example, with that top at 600, an ACTION_UP at y 250
                // dismisses the window and one at y 700 does not.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch, including the down event, which is needed
                // for the later ACTION_UP to arrive here.
                return true;
            }
        });

    }

    /**
     * 展示直播室 操作选择
     * @param channel
     */
    public void show(Channel channel, String recommendInfo) {
        mChannel = channel;
        // Status 1 relabels the close button to turn the live on and hides edit intro, recommend,
        // stick and their dividers. Any other status shows them all and labels the button to turn
        // the live off.
        if (mChannel.getStatus() == 1) {
            mCloseBtn.setText(R.string.turn_on_live);
            mEditIntroBtn.setVisibility(View.GONE);
            mRecommendBtn.setVisibility(View.GONE);
            mStickBtn.setVisibility(View.GONE);
            mCloseLine.setVisibility(View.GONE);
            mIntroLine.setVisibility(View.GONE);
            mRecommendLine.setVisibility(View.GONE);


        } else {
            mCloseBtn.setText(R.string.turn_off_live);
            mEditIntroBtn.setVisibility(View.VISIBLE);
            mRecommendBtn.setVisibility(View.VISIBLE);
            mStickBtn.setVisibility(View.VISIBLE);
            mCloseLine.setVisibility(View.VISIBLE);
            mIntroLine.setVisibility(View.VISIBLE);
            mRecommendLine.setVisibility(View.VISIBLE);
            // Recommend stays only when recommendInfo is non-empty; TextUtils.isEmpty treats null
            // as empty, so this overrides the visible setting just above.
            if (TextUtils.isEmpty(recommendInfo)) {
                //为空时隐藏推荐
                mRecommendBtn.setVisibility(View.GONE);
                mRecommendLine.setVisibility(View.GONE);
            } else {
                mRecommendBtn.setVisibility(View.VISIBLE);
                mRecommendLine.setVisibility(View.VISIBLE);
            }

            // Preview 0 offers to stick the channel; any other value offers to cancel the stick.
            if (mChannel.getPreview() == 0) {
                mStickBtn.setText(R.string.stick_circle);
            } else {
                mStickBtn.setText(R.string.cancel_stick);
            }
        }


        show();
    }

    /**
     * 展示操作框位置
     */
    public void show() {
        // mContext must be an Activity or the cast throws. The window is anchored at the bottom
        // center of that activity's decor view with no offset.
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public Channel getCurrChannel() {
        return mChannel;
    }
}
