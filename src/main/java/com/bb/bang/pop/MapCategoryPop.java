/*
 * Shows map category strings as a vertical list in a popup and passes row taps to the caller's
 * listener. The adapter is built over items in initView, and the constructor then calls methods on
 * it, so initView must run first. Each row hides its divider-like iv view on the last row and adds
 * top spacing on the first row.
 */
package com.bb.bang.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.widget.CommonPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MapCategoryPop extends CommonPopupWindow {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<String> items = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public MapCategoryPop(Context context, List<String> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.layout.pop_map_category);
        items.addAll(list);
        adapter.addData(list);
        adapter.setOnItemClickListener(listener);
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_map_category, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The last row gets INVISIBLE, every other row VISIBLE. Setting both cases matters
                // because row views are reused across positions.
                helper.getView(R.id.iv).setVisibility(helper.getLayoutPosition()==items.size()-1 ? View.INVISIBLE : View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id.tv).getLayoutParams();
                // Only position 0 gets a 12dp top margin. Every other row is reset to 0, so a
                // reused view that was once first does not keep the extra gap.
                lp.setMargins(0, helper.getLayoutPosition()==0 ? DensityUtil.dp2px(12) : 0, 0, 0);
                helper.setText(R.id.tv, item);
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
