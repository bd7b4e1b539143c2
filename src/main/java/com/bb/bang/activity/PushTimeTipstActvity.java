/*
 * Shows a fixed list of reminder frequencies and sends the one the user taps to the server for one
 * device. The list is built once from the "time" extra, which decides which row starts checked. A
 * tap shows a progress dialog and calls CameraApi.setAlarmTimeSpace with that row's value. On
 * success, it posts an AlarmWorkTimeModel event and moves the check mark to the tapped row. On
 * error, it shows the exception message as a toast.
 */
package com.bb.bang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AlarmWorkTimeModel;
import com.bb.bang.model.CameraSettingModel;
import com.bb.bang.utils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushTimeTipstActvity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Index of the last row whose save succeeded while it was unchecked; stays -1 until then.
     */
    private int check = -1;
    BaseQuickAdapter<CameraSettingModel,BaseViewHolder> mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.act_voice_tips_time;
    }

    List<CameraSettingModel> mList = new ArrayList<>();

    @Override
    protected void initWidget() {


        mHeaderTitle.setText("提醒频率");
        // Guards against adding the six rows a second time if initWidget runs again on the same
        // instance.
        if(mList.isEmpty()) {
            // A missing extra reads as 0, which matches no row, so the list then starts with
            // nothing checked.
            long time = getIntent().getLongExtra("time", 0);
            // Each row pairs a label with the value sent to the server; 1, 5, 10, 60 and 720 match
            // the labels' minute counts.
            mList.add(new CameraSettingModel("每1分钟", 1, 1 == time));
            mList.add(new CameraSettingModel("每5分钟", 5, 5 == time));
            mList.add(new CameraSettingModel("每10分钟", 10, 10 == time));
            mList.add(new CameraSettingModel("每1小时", 60, 60 == time));
            mList.add(new CameraSettingModel("每12小时", 720, 720 == time));
            // The closing row is checked for any stored time above 720, so its own value 999999999
            // also selects it.
            mList.add(new CameraSettingModel("关闭", 999999999, 720 < time));
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter = new BaseQuickAdapter<CameraSettingModel,BaseViewHolder>(R.layout.item_work_set_week,mList) {
            @Override
            protected void convert(BaseViewHolder helper, CameraSettingModel item) {
                helper.setText(R.id.tv,item.tv);
                helper.setVisible(R.id.iv,item.isCheck);
                // Hides the divider under the last row only.
                if(helper.getLayoutPosition() == mList.size() - 1){
                    helper.setVisible(R.id.line,false);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                startProgressDialog();
                // Sends the chosen row's time value for the device named by the "fenvavel_id" extra.
                // The progress dialog is closed in both the success and error callbacks.
                CameraApi.setAlarmTimeSpace(PushTimeTipstActvity.this, getIntent().getStringExtra("fenvavel_id"), mList.get(position).time, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object date, boolean isCache) {
                        // The result is cast to AlarmWorkTimeModel, so any other result type
                        // throws ClassCastException here.
                        handleSetSuccess((AlarmWorkTimeModel) date, isCache);
                    }

                    public void handleSetSuccess(AlarmWorkTimeModel date, boolean isCache) {
                        EventBus.getDefault().post(new AlarmWorkTimeModel());
                        stopProgressDialog();
                        // Only a newly chosen row changes the list; for example, with row 0
                        // checked and row 2 tapped, row 0 clears, row 2 sets, and all six rows are
                        // rebound. Tapping the already checked row still saves but changes nothing
                        // on screen.
                        if(!mList.get(position).isCheck){
                            check = position;
                            for(int i=0;i<mList.size();i++){
                                if(i==position){
                                    mList.get(i).isCheck = true;
                                }else{
                                    mList.get(i).isCheck = false;
                                }
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        ToastUitl.showShort(e.getMessage());
                    }
                });

            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
