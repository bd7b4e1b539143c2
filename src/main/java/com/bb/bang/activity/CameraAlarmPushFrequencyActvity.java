/*
 * Lets the user pick one alarm-push interval from five fixed options shown in a RecyclerView.
 * initWidget fills mList once, then binds it to an adapter whose rows show each label with a 每
 * prefix and show the iv view when the item is checked. Tapping an unchecked row makes it the only
 * checked one, refreshes every row and writes the chosen interval into the tips text.
 */
package com.bb.bang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.CameraSettingModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraAlarmPushFrequencyActvity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    BaseQuickAdapter<CameraSettingModel, BaseViewHolder> mAdapter;

    @BindView(R.id.tips)
    TextView tips;


    List<CameraSettingModel> mList = new ArrayList<>();
    /**
     * Holds -1 until a row is picked, then the tapped position.
     */
    private int check = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.act_camera_work_time;
    }

    @Override
    protected void initWidget() {
        // This guard keeps the options from being added twice if initWidget runs again on this
        // instance.
        if (mList.isEmpty()) {
            mList.add(new CameraSettingModel("5分钟", false));
            mList.add(new CameraSettingModel("10分钟"));
            mList.add(new CameraSettingModel("30分钟"));
            mList.add(new CameraSettingModel("1小时"));
            mList.add(new CameraSettingModel("12小时"));
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<CameraSettingModel, BaseViewHolder>(R.layout.item_work_set_week, mList) {

            @Override
            protected void convert(BaseViewHolder helper, CameraSettingModel item) {
                // For example, the label 10分钟 shows as 每10分钟.
                helper.setText(R.id.tv, "每" + item.tv);
                helper.setVisible(R.id.iv, item.isCheck);
                // Hides the divider on the last row only.
                if (helper.getLayoutPosition() == mList.size() - 1) {
                    helper.setVisible(R.id.line, false);
                }

            }

        };
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already checked does nothing.
                if (!mList.get(position).isCheck) {
                    check = position;
                    // Only the tapped row ends up checked: picking position 2 sets rows 0, 1, 3
                    // and 4 to false and row 2 to true, and notifies all five rows.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).isCheck = true;
                        } else {
                            mList.get(i).isCheck = false;
                        }
                        mAdapter.notifyItemChanged(i);
                        // Fills the frequency_tips format with the picked label, such as 30分钟.
                        tips.setText(String.format(getString(R.string.frequency_tips), mList.get(position).tv));
                    }
                }
            }
        });

    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
