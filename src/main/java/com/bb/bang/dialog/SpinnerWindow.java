/*
 * Dropdown popup listing adapter items in a vertical RecyclerView with dividers; it reports the
 * tapped item to an optional listener and then closes. Calls must go in order: construct,
 * setAdapter, then initWindow, which inflates the layout and hands mAdapter to the list, and
 * finally show(parent) to drop the window below an anchor view. Width wraps the content and height
 * is fixed at DisplayUtil.dip2px(250).
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.bang.R;
import com.bb.bang.adapter.BaseSpinnerAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.widget.RecyclerViewDivider;

/**
 * 下拉菜单
 */

public class SpinnerWindow<T> extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    /**
     * Must be set through setAdapter before initWindow, because initListView dereferences it and a
     * null adapter throws NullPointerException.
     */
    private BaseSpinnerAdapter<T> mAdapter;
    private static final int WINDOW_HEIGHT = 250;
    private OnItemSelectedListener mOnItemSelectedListener;

    public SpinnerWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Each call inflates a fresh view and registers a new click listener on the adapter, so it is
     * meant to run once after setAdapter.
     */
    public void initWindow(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mMenuView = inflater.inflate(R.layout.switch_home_window, null);

        initListView();
        this.setContentView(mMenuView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);// 弹窗的宽度
        this.setHeight(DisplayUtil.dip2px(WINDOW_HEIGHT));// 设置弹窗的高度
        this.setFocusable(true);// 设置弹窗可获取焦点
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        RecyclerView mRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.switch_recycler);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is optional; without one, a tap still closes the window.
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onSelected(mAdapter.getData(position));
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * 显示Popup Window
     */
    public void show(View parent) {
        showAsDropDown(parent, 0, 0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * Has its own type parameter E and is stored raw, so nothing checks at compile time that E
     * matches the adapter's T.
     */
    public interface OnItemSelectedListener<E> {
        void onSelected(E object);
    }

    public void setAdapter(BaseSpinnerAdapter<T> adapter) {
        mAdapter = adapter;
    }
}
