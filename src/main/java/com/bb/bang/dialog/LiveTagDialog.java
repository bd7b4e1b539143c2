/*
 * Lets the user pick one live category from a three-column grid in a full-width dialog pinned to
 * the bottom of the screen. initWidget sizes the window and fills the RecyclerView from the
 * caller's Category list, drawing checked items in a highlighted style. A tap reports the category
 * to OnResultLis, moves the check flag to the tapped item and dismisses, while the close icon only
 * dismisses. The check flags live on the caller's Category objects, so the selection outlasts this
 * dialog.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.Category;
import com.bb.bang.utils.ScreenUtil;
import com.bb.bang.widget.NoDoubleItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveTagDialog extends BaseDialog {
    @BindView(R.id.colse)
    ImageView mColse;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Not copied: the adapter renders this same list, and item taps change the check field of its
     * elements.
     */
    private final List<Category> categories;
    /**
     * Must be non-null by the time an item is tapped, since it is called without a check;
     * setResultLis can replace it.
     */
    private OnResultLis mResultLis;
    private BaseQuickAdapter<Category, BaseViewHolder> mAdapter;

    public LiveTagDialog(Context context, List<Category> categories, OnResultLis resultLis) {
        super(context);
        this.categories = categories;
        this.mResultLis = resultLis;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_live_tag;
    }

    @Override
    protected void initWidget() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width comes from ScreenUtil.screenWidth and is applied together with bottom gravity
        // through setAttributes.
        wl.width = ScreenUtil.screenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);

        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRv.setAdapter(mAdapter = new BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_choose_live_tag, categories) {
            @Override
            protected void convert(BaseViewHolder helper, Category item) {
                helper.setText(R.id.tv, item.getTitle());
                // convert runs for both new and recycled rows, so both branches set text colour
                // and background, and no earlier row's styling carries over.
                helper.getView(R.id.tv).clearFocus();
                if (item.check) {//选中的
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.white));
                    helper.setBackgroundRes(R.id.tv, R.drawable.tag_bg_c);
                } else {
                    helper.setTextColor(R.id.tv, Color.parseColor("#646464"));
                    helper.setBackgroundRes(R.id.tv, R.drawable.tag_bg_n);
                }
            }
        });
        mAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void NoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position) {
                // The listener is called before the check flags change, so it still sees the
                // previous selection marked.
                mResultLis.result(categories.get(position));
                // Only rows whose flag changes are refreshed. With A, B, C where A is checked and
                // C is tapped, A is cleared and row 0 notified, C is set and row 2 notified, and B
                // is untouched. Tapping the item that is already checked re-notifies just that
                // row.
                for (int i = 0; i < categories.size(); i++) {
                    if (i == position) {
                        categories.get(i).check = true;
                        mAdapter.notifyItemChanged(i);
                    } else {
                        if (categories.get(i).check) {
                            categories.get(i).check = false;
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                // Dismisses after the flags are updated, so a later dialog built on the same list
                // shows the new choice checked.
                dismiss();
            }
        });
    }

    @OnClick(R.id.colse)
    public void onViewClicked() {
        dismiss();
    }

    public void setResultLis(OnResultLis resultLis) {
        this.mResultLis = resultLis;
    }

    public interface OnResultLis {
        void result(Category category);
    }
}
