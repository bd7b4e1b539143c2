/*
 * Shows a bottom popup of actions on a message (report, stick, delete, forward, recommend,
 * cancel), and all buttons share one click listener. Each show variant that takes arguments first
 * calls initOption to make every option visible again, then hides the options that do not fit its
 * case. It records the message for getCurrRecent and opens the window at the bottom of the
 * activity. The cases are a circle message, a stuck message, a collected item and a
 * delete-or-report choice. A touch released above the option layout dismisses the window.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.model.Circle;
import com.bb.bang.model.RecentInfo;

/**
 * 操作选项 弹出框
 */

public class OptionsPopupWindow extends PopupWindow {

    private Context mContext;

    private View mMenuView;//弹出框布局

    private Button mReportBtn;
    private Button mStickBtn;
    private Button mDeleteBtn;
    private LinearLayout mStickContainer;
    private LinearLayout mForwardContainer;
    private LinearLayout mRecommendContainer;
    private View mReportLineView;

    /**
     * The message the menu was last opened for; set by every show variant except the no-argument
     * one, and null before that.
     */
    private RecentInfo mCurrRecent;


    /**
     * 构造方法
     */
    public OptionsPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;

        //获取布局
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.options_window, null);

        //获得控件对象
        mReportBtn = (Button) mMenuView.findViewById(R.id.report_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);
        mStickBtn = (Button) mMenuView.findViewById(R.id.stick_btn);
        mDeleteBtn = (Button) mMenuView.findViewById(R.id.delete_btn);
        Button forwardBtn = (Button) mMenuView.findViewById(R.id.forward_btn);
        Button recommendBtn = (Button) mMenuView.findViewById(R.id.recommend_btn);
        mStickContainer = (LinearLayout) mMenuView.findViewById(R.id.stick_container);
        mForwardContainer = (LinearLayout) mMenuView.findViewById(R.id.forward_container);
        mRecommendContainer = (LinearLayout) mMenuView.findViewById(R.id.recommend_container);
        // A divider that initOption always hides and that no show variant turns back on.
        mReportLineView = mMenuView.findViewById(R.id.report_line_view);

        //取消按钮
        cancelBtn.setOnClickListener(itemsOnClick);
        mReportBtn.setOnClickListener(itemsOnClick);
        mStickBtn.setOnClickListener(itemsOnClick);
        mDeleteBtn.setOnClickListener(itemsOnClick);
        forwardBtn.setOnClickListener(itemsOnClick);
        recommendBtn.setOnClickListener(itemsOnClick);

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

                // A release whose y lies above the top of option_layout dismisses the window. For
                // example, with that top at 400, a release at y 120 closes it and one at y 450
                // does not.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming the down event as well is what lets this listener receive the later
                // ACTION_UP.
                return true;
            }
        });

    }

    /**
     * 展示消息操作选择
     *
     * @param circle
     * @param recentInfo
     */
    public void show(Circle circle, RecentInfo recentInfo) {
        // The reset is needed because the same window is reused, and an earlier variant may have
        // hidden options.
        initOption();
        int role = circle.getRole();
        if (!TextUtils.isEmpty(circle.getAgentAuth())) {  //有推荐权限时显示推荐
            mRecommendContainer.setVisibility(View.VISIBLE);
        } else {
            mRecommendContainer.setVisibility(View.GONE);
        }

        // Roles 1 and 2 lose report but keep stick. A sort below 5 counts as already stuck: sort 3
        // gives cancel stick, and sort 5 gives stick.
        if (role == 1 || role == 2) {
            mReportBtn.setVisibility(View.GONE);
            if (recentInfo.getSort() < 5) {
                mStickBtn.setText(R.string.cancel_stick);
            } else {
                mStickBtn.setText(R.string.stick_circle);
            }

        } else {
            // Other roles never get stick. The author, matched by uid against the current user,
            // may delete but not report, and anyone else may report but not delete; a null uid
            // here throws.
            if (recentInfo.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) { //自己
                mStickContainer.setVisibility(View.GONE);
                mReportBtn.setVisibility(View.GONE);
            } else {
                mStickContainer.setVisibility(View.GONE);
                mDeleteBtn.setVisibility(View.GONE);
            }
        }

        mCurrRecent = recentInfo;
        show();
    }

    /**
     * 展示置顶消息操作选择
     */
    public void showStick(Circle circle, RecentInfo recentInfo) {
        initOption();
        // Here recommend is only hidden, never forced visible; it relies on initOption having
        // shown it.
        if (TextUtils.isEmpty(circle.getAgentAuth())) {
            mRecommendContainer.setVisibility(View.GONE);
        }
        // The message is treated as stuck, so the label is cancel stick whatever its sort value.
        mStickBtn.setText(R.string.cancel_stick);
        int role = circle.getRole();
        if (role == 1 || role == 2) {
            mReportBtn.setVisibility(View.GONE);
        } else {
            if (recentInfo.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) { //自己
                mReportBtn.setVisibility(View.GONE);
                mStickContainer.setVisibility(View.GONE);
            } else {
                mDeleteBtn.setVisibility(View.GONE);
                mStickContainer.setVisibility(View.GONE);
            }

        }

        mCurrRecent = recentInfo;
        show();
    }

    /**
     * 展示收藏操作选择
     *
     * @param recentInfo
     */
    public void show(RecentInfo recentInfo) {
        // For a collected item only delete stays, and it is relabelled to cancel the collection.
        initOption();
        mReportBtn.setVisibility(View.GONE);
        mStickContainer.setVisibility(View.GONE);
        mForwardContainer.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.GONE);

        mDeleteBtn.setText(R.string.cancel_collect);
        mCurrRecent = recentInfo;
        show();
    }

    /**
     * 展示删除或举报操作选择
     *
     * @param recentInfo
     */
    public void show(RecentInfo recentInfo, boolean isText) {
        initOption();
        mStickContainer.setVisibility(View.GONE);
        mForwardContainer.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.GONE);

        // isText true keeps delete and hides report; false keeps report and hides delete.
        if (isText) {
            mReportBtn.setVisibility(View.GONE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
        mCurrRecent = recentInfo;
        show();
    }


    /**
     * 展示操作框位置
     */
    public void show() {
        // mContext must be an Activity for the cast; the window sits at the bottom center of its
        // decor view.
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public RecentInfo getCurrRecent() {
        return mCurrRecent;
    }

    /**
     * Makes stick, forward, recommend, report and delete visible so each variant starts from the
     * full menu; button labels are not reset here.
     */
    private void initOption() {
        mStickContainer.setVisibility(View.VISIBLE);
        mForwardContainer.setVisibility(View.VISIBLE);
        mRecommendContainer.setVisibility(View.VISIBLE);
        mReportBtn.setVisibility(View.VISIBLE);
        mDeleteBtn.setVisibility(View.VISIBLE);
        mReportLineView.setVisibility(View.GONE);
    }

}
