/*
 * A bottom popup that lists circle categories. The constructor inflates a layout holding a
 * RecyclerView, shows each Category title through a BaseQuickAdapter, and hands item taps to the
 * caller's listener. Cancel and taps above the pop_layout panel dismiss the popup, but item taps
 * do not, so the caller's listener decides whether to close it. No show method is defined here, so
 * the caller positions the popup through PopupWindow's own methods.
 */
package com.bb.bang.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.bang.R;
import com.bb.bang.model.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择圈子类型弹窗
 */
public class SelectCircleKindWindow extends PopupWindow {

    private View mMenuView;

    public SelectCircleKindWindow(final Context context,
                                  List<Category> categories,
                                  BaseQuickAdapter.OnItemClickListener mOnItemClickListener) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_circle_kind_rv, null);

        RecyclerView rv = (RecyclerView) mMenuView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<Category, BaseViewHolder> adapter =
                new BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_circle_kind, categories) {
                    @Override
                    protected void convert(BaseViewHolder helper, Category item) {
                        helper.setText(R.id.tv, item.getTitle());
                    }
                };
        rv.setAdapter(adapter);
        // The caller's listener receives the adapter, the row view and the position, which lets it
        // look up the Category in the list it passed in.
        adapter.setOnItemClickListener(mOnItemClickListener);

        Button btn_cancel = (Button) mMenuView
                .findViewById(R.id.cancel_btn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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

                // A tap whose finger lifts above the top of pop_layout, in the dimmed area, closes
                // the window. For example, with a top of 500px, y=120 dismisses it and y=650 does
                // not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // All touches on the root view are consumed, whatever their action.
                return true;
            }
        });

    }
}
