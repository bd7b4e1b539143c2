/*
 * Shows a camera channel's alarm pictures with one row per day. The channel comes from the intent
 * extras. getPicsData fetches pictures for the channel's id, and onPicsLoaded stamps each picture
 * with a "MM月dd日" date and starts a new group whenever that date differs from the previous
 * picture's. The groups are appended to mList, which the adapter reads directly. Tapping a row
 * opens AlarmAlbumList2Activity with that group and the channel. A RefreshEvent posted on EventBus
 * clears the list and reloads it. Registration in initWidget is paired with unregister in
 * onDestroy, and pull-to-refresh and load-more are both switched off.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.event.RefreshEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraAlarmPics;
import com.bb.bang.model.Channel;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.Toolkit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmAlbumList1Activity extends BaseActivity {


    @BindView(R.id.back_btn)
    TextView        mBackBtn;
    @BindView(R.id.header_title)
    TextView        mHeaderTitle;
    @BindView(R.id.title_right)
    TextView        mTitleRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    private Channel mChannel;
    private BaseQuickAdapter<CameraAlarmPics, BaseViewHolder> mAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    /**
     * Backs the adapter directly. It is changed in place and followed by notifyDataSetChanged
     * rather than being replaced.
     */
    List<CameraAlarmPics> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_alarm_album_lists_1;
    }

    @Override
    protected void initWidget() {
        EventBus.getDefault().register(this);
        mHeaderTitle.setText("报警相册");
        // The channel must be read before initRv, because initRv calls getPicsData, which
        // dereferences mChannel.
        mChannel = (Channel) getIntent().getExtras().getSerializable("channel");
        initSrl();
        initRv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent refresh) {
        // The list is cleared before reloading because onPicsLoaded only appends. Without this, a
        // refresh would repeat every day row.
        if (!mList.isEmpty()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        showLoading();
        getPicsData();
    }

    private void initRv() {
        initLoadingView(mSrl);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter holds the same mList instance, so the appends made in onPicsLoaded appear
        // after notifyDataSetChanged.
        mRv.setAdapter(mAdapter = new BaseQuickAdapter<CameraAlarmPics, BaseViewHolder>(R.layout.item_alarmm_album_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CameraAlarmPics item) {
                helper.setText(R.id.date, item.date);
                // Every group is created holding one picture, so get(0) for the thumbnail always
                // finds an element.
                helper.setText(R.id.tv, item.list.size() + "张");
                ImageLoader.loadImage(AlarmAlbumList1Activity.this, item.list.get(0).url, (ImageView) helper.getView(R.id.iv));
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole day group is passed, including its picture list, so the next screen
                // needs no new request.
                bundle.putSerializable("data", mList.get(position));
                bundle.putSerializable("channel", mChannel);
                startActivity(AlarmAlbumList2Activity.class, bundle);
            }
        });
        getPicsData();
    }

    private void getPicsData() {
        showLoading();
        CameraApi.listAlarmPics(this, mChannel.getInfo().getFenvavelId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean hasMore) {
                onPicsLoaded((CameraAlarmPics) result, hasMore);

            }

            // Groups consecutive pictures taken on the same day
            public void onPicsLoaded(CameraAlarmPics pics, boolean hasMore) {
                // This first instance is only filled in by the i == 0 branch. Each later date
                // change replaces it with a fresh group.
                CameraAlarmPics pics1 = new CameraAlarmPics();
                Logger.e(System.currentTimeMillis() + "", new Object[0]);
                for (int i = 0; i < pics.list.size(); i++) {
                    // time is scaled from seconds to milliseconds using long arithmetic, so large
                    // timestamps do not overflow before formatting.
                    pics.list.get(i).date = Toolkit.formatUTC((long) 1000 * pics.list.get(i).time, "MM月dd日");
                    Logger.e(pics.list.get(i).date, new Object[0]);
                    if (i > 0) {
                        // Only adjacent pictures are compared, so grouping depends on the server
                        // order. For example, dates A, A, B, A give three rows: A with 2 pictures,
                        // B with 1 and A with 1.
                        if (pics.list.get(i - 1).date.equals(pics.list.get(i).date)) {
                            pics1.list.add(pics.list.get(i));
                        } else {
                            pics1 = new CameraAlarmPics();
                            pics1.date = pics.list.get(i).date;
                            pics1.list = new ArrayList<>();
                            pics1.list.add(pics.list.get(i));
                            mList.add(pics1);
                        }
                    } else {
                        pics1.date = pics.list.get(i).date;
                        pics1.list = new ArrayList<>();
                        pics1.list.add(pics.list.get(i));
                        mList.add(pics1);
                    }
                }
                // One refresh after the whole loop updates all the new rows at once. An empty
                // response adds no rows and still shows the content state.
                mAdapter.notifyDataSetChanged();
                showContent();
            }

            @Override
            public void onError(Exception e) {
                // The retry button simply calls getPicsData again. mList is left unchanged because
                // nothing was appended on the failed call.
                showNetWorkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPicsData();
                    }
                });
            }
        });
    }


    private void initSrl() {
        // Both gestures are turned off, so reloads come only from RefreshEvent or the error retry.
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableRefresh(false);

    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
