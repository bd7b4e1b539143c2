/*
 * Lists the current user's own live channels and is the entry point for adding cameras or RTMP
 * sources. initData fetches pages with a last-id cursor; the two flags mIsRefreshing and
 * mIsLoading decide whether a reply clears the list or appends to it, and they also block
 * overlapping requests. The swipe layout, the end-of-list scroll check and several EventBus
 * subscribers all reload through initData. Adding goes through a popup of camera types, and each
 * type opens its edit screen with a Bundle marking a new channel. Events also report upload
 * progress and ask to call a phone number, which waits for a permission grant.
 */
package com.bb.bang.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.MyLiveAdapter;
import com.bb.bang.api.LiveApi;
import com.bb.bang.dialog.AddChannelDialog;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.SelectCameraTypeWindow;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.event.ChannelIndexEvent;
import com.bb.bang.event.IdTextEvent;
import com.bb.bang.event.NameEvent;
import com.bb.bang.event.UrlEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.ProgressCircle;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.my_live_recycler)
    RecyclerView mMyLiveRecycler;
    @BindView(R.id.my_live_refresh)
    SwipeRefreshLayout mMyLiveRefresh;
    @BindView(R.id.add_channel_btn)
    LinearLayout mAddChannelBtn;
    @BindView(R.id.p_root)
    RelativeLayout mPRoot;
    @BindView(R.id.tv)
    ProgressCircle mTv;
    @BindView(R.id.tv_t)
    TextView mTvT;

    private MyLiveAdapter mAdapter;

    /**
     * mIsRefreshing means the next reply replaces the list; mIsLoading means a next page was
     * requested and the cursor is the last item's id. Each reply or error clears both.
     */
    private boolean mIsRefreshing, mIsLoading;
    private boolean mHasMore;

    private SelectCameraTypeWindow mCameraTypeWin;

    @Subscribe
    public void onUploadProgressLis(IdTextEvent event) {
        // event.id is used as a progress value out of 100. At exactly 100 the progress panel
        // hides, and at any other value it stays shown.
        mTv.setProgress(event.id, 100);
        mTvT.setText(event.text);
        if (event.id == 100)
            mPRoot.setVisibility(View.GONE);
        else
            mPRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered after the content view is set and unregistered in onDestroy, so the
        // subscribers only run while the views exist.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.my_live);
        // The popup gets mOnClickListener, so each type button in it ends up in that listener's
        // switch.
        mCameraTypeWin = new SelectCameraTypeWindow(this, mOnClickListener);
        initSwipeLayout();
        initRecyclerView();
        initData();
    }

    private void buyCamera() {
        Toolkit.openBrowser(this, "https://detail.tmall.com/item.htm?spm=a230r.1.14.17.1EkYna&id=44166624118&ns=1&abbucket=2&skuId=3178204090646");
    }

    @OnClick({R.id.add_channel_btn, R.id.back_btn, R.id.option_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_channel_btn:
                toAddChannel();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    private void toAddChannel() {
        mCameraTypeWin.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addChannel(BooleanEvent event) {
        toAddChannel();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup closes before the chosen add flow starts, whatever the button.
            mCameraTypeWin.dismiss();
            switch (v.getId()) {
                case R.id.type_fenvavel_btn:
                    addFenvavelCamera();
                    break;
                case R.id.type_360_btn:
                    add360Camera();
                    break;
                case R.id.type_rtmp_btn:
                    addRtmpChannel();
                    break;
                case R.id.type_video_btn:
                    // The video editor opens only when the application's pc field is null;
                    // otherwise the user gets a toast and nothing opens.
                    if (((BangApplication) getApplicationContext()).pc == null)
                        startActivity(LiveVideoEditActivity.class);
                    else
                        ToastUitl.showShort("还有未完成的任务，请稍后再试");
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)//退出摄像头登录时刷新列表
    public void onLogoutCameraEvent(UrlEvent event) {
        // The flag is set before the request so that initData's reply clears the list and another
        // reload cannot start meanwhile.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            initData();
        }
    }

    /**
     * Holds the number from the last NameEvent so it is still available when the permission result
     * arrives later.
     */
    private String tel = "";
    private final int REQUEST_CODE = 4097;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addLiveTel(NameEvent event) {
        tel = event.name;
        // Runtime permissions exist only from API 23, so older devices go straight to the confirm
        // dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPer = PermissionChecker.checkSelfPermission(MyLiveActivity.this, Manifest.permission.CALL_PHONE);
            if (checkPer != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            } else {
                callPhone(event.name);
            }
        } else {
            callPhone(event.name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // The permission is checked again rather than reading grantResults, and nothing
            // happens on a denial.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                ToastUitl.showShort("授权成功");
                callPhone(tel);
            }
        }
    }

    private void callPhone(String phone) {
        AlertDialog dialog = new AlertDialog(MyLiveActivity.this);
        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {

                // ACTION_CALL dials without another screen, which is why CALL_PHONE is needed and
                // the user confirms first.
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            }
        });
        dialog.show("确定拨打电话（" + phone + "）？");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //确认刷新列表，数据放adapter中，传列表，刷新列表
    public void updateList(ChannelIndexEvent event) {
        // An index of -1 asks for a full reload, and an index of 0 or more replaces that one row
        // in place. Events without a channel are ignored here.
        if (event.channel == null)
            return;
        if (event.index == -1) {
            if (!mIsRefreshing) {
                mIsRefreshing = true;
                initData();
            }
        } else if (event.index >= 0) {
            mAdapter.setData(event.index, event.channel);
            mAdapter.notifyItemChanged(event.index);
        }
    }

    /**
     * This also receives every ChannelIndexEvent. Unlike updateList, it reloads on -1 even with a
     * null channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //刷新直播列表
    public void updateListLive(ChannelIndexEvent event) {
        // Both subscribers get the same event. Whichever runs first sets mIsRefreshing, so the
        // other skips and only one reload is sent.
        if (event.index == -1 && !mIsRefreshing) {
            mIsRefreshing = true;
            initData();

        }
    }

    private void initSwipeLayout() {
        // Sets where the spinner starts and where it stops, in pixels, with scaling enabled.
        mMyLiveRefresh.setProgressViewOffset(true, -20, 100);
        mMyLiveRefresh.setColorSchemeResources(R.color.colorAccent);
        mMyLiveRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mIsRefreshing && !mIsLoading) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner for the first load that initWidget starts; the reply or error in
        // initData hides it.
        mMyLiveRefresh.setRefreshing(true);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMyLiveRecycler.setLayoutManager(layoutManager);
        mMyLiveRecycler.setHasFixedSize(true);
        mAdapter = new MyLiveAdapter(this);
        mMyLiveRecycler.setAdapter(mAdapter);
        mMyLiveRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(4f), getResources().getColor(R.color.windowBackground)));

        mMyLiveRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last adapter item becomes visible; with 10 items that is position
                // 9. A page is requested only when no refresh is showing, the server reported
                // more, and no page load is already running.
                if (lastPosition + 1 == mAdapter.getItemCount()) {
                    if (!mMyLiveRefresh.isRefreshing()
                            && mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        String lastId = "";
        // The first load from initWidget has both flags false, so it asks for page one and appends
        // without clearing. A refresh also leaves lastId empty, and only a load-more uses the last
        // item's id.
        if (mIsLoading) {
            Channel channel = mAdapter.getLastData();
            if (channel != null)
                lastId = channel.getId();
        }
        // Copied so the callback can tell whether the request was for the first page.
        final String requestLastId = lastId;
        LiveApi.getOwnerLives(this, uid, lastId, new ManageCallBack<List<Channel>>() {
            @Override
            public void onSuccess(List<Channel> channels, boolean hasMore) {
                // Clearing happens only when the reply arrives, so the old rows stay on screen
                // while a refresh is in flight.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                }
                mIsLoading = false;
                mHasMore = hasMore;
                if (!Toolkit.isEmpty(channels)) {
                    mOptionBtn.setText("添加摄像头");
                    mOptionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toAddChannel();
                        }
                    });
                    mAddChannelBtn.setVisibility(View.GONE);
                    mAdapter.addDatas(channels);
                } else {
                    // An empty first page puts a single placeholder row with item type 9 into the
                    // list. An empty later page adds nothing.
                    if (TextUtils.isEmpty(requestLastId)) {
                        mAddChannelBtn.setVisibility(View.GONE);
                        Channel channel = new Channel();
                        channel.setItemType(9);
                        mAdapter.addData(channel);
                    }
                }
                // Hands hasMore to the adapter as well as mHasMore, which the scroll listener
                // checks.
                mAdapter.notifyMoreFinish(hasMore);
                mMyLiveRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                // Both flags are cleared on failure so that later refreshes and page loads are not
                // blocked.
                if (mIsRefreshing)
                    mIsRefreshing = false;
                mIsLoading = false;
                mMyLiveRefresh.setRefreshing(false);
            }
        });
    }

    private void showInput360() {
        AddChannelDialog addChannel360Diag = new AddChannelDialog(this);
        addChannel360Diag.setOnAddClickListener(new AddChannelDialog.OnAddClickListener() {
            @Override
            public void onAdd(int type, String sn) {
                add360Channel(sn, type);
            }
        });

        addChannel360Diag.show();
    }

    private void add360Channel(final String sn, final int type) {
        startProgressDialog();
        LiveApi.getCameraInfo(this, sn, new ManageCallBack<CameraInfo>() {
            @Override
            public void onSuccess(CameraInfo info, boolean hasMore) {
                stopProgressDialog();
                // A null reply counts as a lookup failure and no edit screen opens.
                if (info == null) {
                    showShortToast(R.string.get_camera_info_faild);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_add_channel", true);
                // The adapter's item count decides the need_pay flag: with 3 rows it is true, with
                // 2 it is false. The same rule is used in each add path.
                bundle.putBoolean("need_pay", mAdapter.getItemCount() > 2);
                info.setCameraType(type);
                info.setSn(sn);
                bundle.putSerializable("camera_info", info);
                // Every add path passes -1 as the position together with is_add_channel set to
                // true.
                bundle.putInt("position", -1);
                startActivity(LiveEditActivity.class, bundle);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    //打开添加Rtmp设备界面
    private void addRtmpChannel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_add_channel", true);
        // The RTMP editor gets the same new-channel extras without a type.
        bundle.putBoolean("need_pay", mAdapter.getItemCount() > 2);
        bundle.putInt("position", -1);
        startActivity(LiveRtmpEditActivity.class, bundle);
    }

    //打开添加Iermu设备界面
    private void addFenvavelCamera() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_add_channel", true);
        bundle.putBoolean("need_pay", mAdapter.getItemCount() > 2);
        bundle.putInt("position", -1);
        startActivity(LiveFenvavelEditActivity.class, bundle);
    }

    //打开添加360设备界面，type为1
    private void add360Camera() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_add_channel", true);
        // A 360 camera reuses the Fenvavel edit screen and is distinguished only by type 1.
        bundle.putInt("type", 1);
        bundle.putBoolean("need_pay", mAdapter.getItemCount() > 2);
        bundle.putInt("position", -1);
        startActivity(LiveFenvavelEditActivity.class, bundle);
    }


}
