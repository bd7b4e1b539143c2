/*
 * Default footer row for the load-more list: a 44 dp centred row with a 20 dp spinner and grey
 * text. onCreateView builds the views and fills any of the three status strings still unset from
 * resources. onBindData then shows the spinner only while loading and picks the text for the
 * status. It keeps references to the last row created, so onCreateView must run before onBindData.
 */
package com.bb.bang.widget.loadmore;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.utils.DisplayUtil;

/**
 * 默认的列表底部：加载中显示转圈和文字，其他状态只显示文字
 */
public class DefaultFootItem extends FootItem {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    @Override
    public View onCreateView(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(44)));
        mProgressBar = new ProgressBar(parent.getContext());
        int size = DisplayUtil.dip2px(20);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));
        mTextView = new TextView(parent.getContext());
        mTextView.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtil.dip2px(8);
        root.addView(mTextView, lp);
        // Only null strings take the resource defaults; text set earlier is kept.
        if (mPullToLoadText == null) {
            mPullToLoadText = parent.getContext().getString(R.string.ownclasses_pull_to_load);
        }
        if (mLoadingString == null) {
            mLoadingString = parent.getContext().getString(R.string.ownclasses_loading);
        }
        if (mEndText == null) {
            mEndText = parent.getContext().getString(R.string.ownclasses_load_end);
        }
        return root;
    }

    @Override
    public void onBindData(View holder, int status) {
        // GONE rather than INVISIBLE, so the text moves over to the centre when the spinner is
        // hidden.
        mProgressBar.setVisibility(status == RecyclerViewWithFooter.STATUS_LOADING ? View.VISIBLE : View.GONE);
        switch (status) {
            case RecyclerViewWithFooter.STATUS_LOADING:
                mTextView.setText(mLoadingString);
                break;
            case RecyclerViewWithFooter.STATUS_END:
                mTextView.setText(mEndText);
                break;
            // Covers STATUS_PULL_TO_LOAD and any other value.
            default:
                mTextView.setText(mPullToLoadText);
                break;
        }
    }
}
