/*
 * Shows category strings as a vertical list in a popup and passes row taps to the caller's
 * listener. initView creates the adapter over the items list. The constructor calls methods on
 * that adapter, so initView must have run before those lines, or adapter is still null.
 */
package com.bb.bang.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.widget.CommonPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryPop extends CommonPopupWindow {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<String> items = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    public LiveCategoryPop(Context context, List<String> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.layout.pop_live_category);
        items.addAll(list);
        adapter.addData(list);
        adapter.setOnItemClickListener(listener);
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_category, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Only the row at the last position hides its iv view, and INVISIBLE keeps its
                // space. The else branch is needed because rows are reused: a view that was last
                // may later show another position and must get iv back.
                if(helper.getLayoutPosition()==items.size()-1){
                    helper.getView(R.id.iv).setVisibility(View.INVISIBLE);
                }else{
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv, item);
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
