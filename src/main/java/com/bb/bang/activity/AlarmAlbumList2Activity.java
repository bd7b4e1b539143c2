/*
 * Shows a camera's alarm pictures page by page, grouped by day, and lets the user view or delete
 * them. Each page from getPicsData is folded into mList as pairs of rows: a type 1 header with the
 * day label, then a type 2 grid row holding that day's pictures. ThisAdapter draws headers as text
 * and gives each grid row its own two-column inner adapter. mListPop keeps every loaded picture in
 * one flat list for the full-screen viewer. titleRightOp switches delete mode, in which pictures
 * are checked, confirmed, sent to dropAlarmPic and then removed from both lists.
 */
package com.bb.bang.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AlarmAlbumDeleteModel;
import com.bb.bang.model.CameraAlarmPics;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.pop.ImageViewPop;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmAlbumList2Activity extends BaseActivity {


    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.all_cb)
    CheckBox mCb;
    @BindView(R.id.delete)
    Button mDelete;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    /**
     * Scratch reference used while building rows in handlePicsResult; it is replaced for every new
     * header and grid row.
     */
    CameraAlarmPics pics;

    private Channel mChannel;
    /**
     * True while in delete mode; read when grid cells are bound and when a picture is tapped.
     */
    private boolean isDelete = false;
    /**
     * Data list of the outer adapter; it is only ever appended to in header-then-grid pairs, so
     * when it is not empty its last row is a grid row.
     */
    List<CameraAlarmPics> mList = new ArrayList<>();
    /**
     * Flat list of every loaded picture in server order, cleared on page 1; the viewer indexes
     * into it, so deletions must be removed from here too.
     */
    List<CameraAlarmPics.ListBean> mListPop = new ArrayList<>();
    private List<BaseQuickAdapter<CameraAlarmPics.ListBean, BaseViewHolder>> adps = new ArrayList<>();
    /**
     * 1-based page number sent to listAlarmPicsPage; load-more raises it before the request and
     * onError lowers it again.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * The pictures that were checked when delete was last pressed; rebuilt on each press and read
     * again after the server confirms the deletion.
     */
    List<CameraAlarmPics.ListBean> mDeleteList;
    private ThisAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_alarm_album_lists_2;
    }

    @Override
    protected void initWidget() {
        // getExtras() must not be null. Without a "channel" extra, a Channel is built that carries
        // only the fenvavel_id, which is all the API calls here read.
        mChannel = (Channel) getIntent().getExtras().getSerializable("channel");
        if (mChannel == null) {
            mChannel = new Channel();
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setFenvavelId(getIntent().getExtras().getString("fenvavel_id"));
            mChannel.setInfo(cameraInfo);
        }
        mHeaderTitle.setText("相册");
        mTitleRight.setText("删除");
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightOp();
            }
        });
        initSrl();
        initRv();
        // Select-all sets icCheck on every picture in every grid row and notifies every row,
        // headers included. It also fires, with false, when titleRightOp unchecks the box, which
        // clears all checks.
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).type == 2) {
                        for (int j = 0; j < mList.get(i).list.size(); j++) {
                            mList.get(i).list.get(j).icCheck = b;
                        }
                    }
                    mAdapter.notifyItemChanged(i);
                }
            }
        });

        // Builds two parallel collections from the checked pictures: the ListBean objects
        // themselves for removal from the screen, and time/type pairs that go to the server as
        // JSON.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlarmAlbumDeleteModel deleteModel = new AlarmAlbumDeleteModel();
                deleteModel.list = new ArrayList<>();
                if (mDeleteList == null) {
                    mDeleteList = new ArrayList<>();
                } else {
                    mDeleteList.clear();
                }
                for (CameraAlarmPics pics : mList) {
                    // Header rows have no picture list, so they are skipped.
                    if (pics.list != null) {
                        for (CameraAlarmPics.ListBean l : pics.list) {
                            if (l.icCheck) {
                                mDeleteList.add(l);
                                AlarmAlbumDeleteModel.ListBean listBean = new AlarmAlbumDeleteModel.ListBean();
                                listBean.time = l.time;
                                listBean.type = l.type;
                                deleteModel.list.add(listBean);
                            }
                        }
                    }
                }
                // With nothing checked, no dialog is shown and nothing is sent.
                if (mDeleteList.size() == 0) {
                    return;
                }
                AlertDialog confirmdialog = new AlertDialog(AlarmAlbumList2Activity.this);
                confirmdialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        startProgressDialog();
                        CameraApi.dropAlarmPic(AlarmAlbumList2Activity.this, mChannel.getInfo().getFenvavelId(), new Gson().toJson(deleteModel),
                                new ManageCallBack() {
                                    @Override
                                    public void onSuccess(Object object, boolean checked) {
                                        handleDeleteResult((CameraAlarmPics) object, checked);
                                    }

                                    // The server result is not read; each deleted picture is
                                    // removed by equality from mListPop and from whichever grid
                                    // row contains it, and only that row is notified.
                                    public void handleDeleteResult(CameraAlarmPics result, boolean checked) {
                                        stopProgressDialog();
                                        for (CameraAlarmPics.ListBean l : mDeleteList) {
                                            mListPop.remove(l);
                                            for (int i = 0; i < mList.size(); i++) {
                                                if (mList.get(i).type == 2 && mList.get(i).list.contains(l)) {
                                                    mList.get(i).list.remove(l);
                                                    mAdapter.notifyItemChanged(i);
                                                }
                                            }
                                        }
                                        // For more than 10 deletions the list is reloaded. For
                                        // example, with 11 removed, titleRightOp leaves delete
                                        // mode first, so the refresh handler finds isDelete false
                                        // and does not toggle it again. With 10 or fewer, delete
                                        // mode stays on with the remaining pictures unchecked.
                                        if (mDeleteList.size() > 10) {
                                            titleRightOp();
                                            mSrl.autoRefresh();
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
                confirmdialog.setOnCancelClickListener(new AlertDialog.OnCancelClickListener() {
                    @Override
                    public void cancel() {
                    }
                });
                confirmdialog.show(R.string.confirm_delete, R.string.confirm);
            }
        });
    }

    /**
     * Toggles delete mode. Both directions set isDelete on every picture and reset its icCheck to
     * false, then rebind all rows. Only leaving delete mode unchecks the select-all box and hides
     * the bottom bar.
     */
    private void titleRightOp() {
        if (isDelete) {
            isDelete = false;
            mCb.setChecked(isDelete);
            mLl.setVisibility(View.GONE);
            mTitleRight.setText("删除");
        } else {
            isDelete = true;
            mLl.setVisibility(View.VISIBLE);
            mTitleRight.setText("取消");
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).type == 2) {
                for (int j = 0; j < mList.get(i).list.size(); j++) {
                    mList.get(i).list.get(j).isDelete = isDelete;
                    mList.get(i).list.get(j).icCheck = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /****************************
     * 初始化 rv
     ****************************/
    private void initRv() {
        // The first page is requested only after the adapter is attached, so its rows can be
        // reported to it as insertions.
        initLoadingView(mSrl);
        showLoading();
        mRv.setLayoutManager(new LinearLayoutManager(AlarmAlbumList2Activity.this));
        mAdapter = new ThisAdapter(mList);
        mRv.setAdapter(mAdapter);
        getPicsData();
    }

    private void initSrl() {
        // Load-more asks for the next page; if the request fails, onError rolls the counter back.
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getPicsData();
            }
        });

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh leaves delete mode first, so checks and the bottom bar do not outlive
                // the reload, then restarts from page 1.
                if (isDelete) {
                    titleRightOp();
                }
                page = 1;
                getPicsData();
            }
        });
    }

    private void getPicsData() {
        CameraApi.listAlarmPicsPage(this, mChannel.getInfo().getFenvavelId(), page, pageCount,
                new ManageCallBack() {

                    @Override
                    public void onSuccess(Object object, boolean checked) {
                        handlePicsResult((CameraAlarmPics) object, checked);
                    }

                    // Ends whichever indicator is running. For page 3 failing, page returns to 2,
                    // so the next load-more asks for 3 again. With no rows loaded the error
                    // replaces the list as the empty view; otherwise it is shown as a toast.
                    @Override
                    public void onError(Exception e) {
                        mSrl.finishRefresh();
                        mSrl.finishLoadMore();
                        if (page != 1) {
                            page--;
                        }
                        if (mList.isEmpty()) {
                            showEmptyView(e.getMessage());
                        } else {
                            ToastUitl.showShort(e.getMessage());
                        }
                    }

                    // Page 1 clears both lists and reports the old rows as removed before anything
                    // is added. Each picture then gets a month-day label from its time in seconds
                    // (times 1000 for milliseconds). It joins the last grid row when it shares
                    // that row's day, or starts a new header and grid pair.
                    public void handlePicsResult(CameraAlarmPics result, boolean isFull) {
                        if (page == 1) {
                            int size = mList.size();
                            mList.clear();
                            mListPop.clear();
                            mAdapter.notifyItemRangeRemoved(0, size);
                            mSrl.finishRefresh();
                        } else {
                            mSrl.finishLoadMore();
                        }
                        mListPop.addAll(result.list);
                        showContent();
                        for (int i = 0; i < result.list.size(); i++) {
                            // While the list is empty, a fresh object is made here; only the
                            // first-row branch below uses it, and it becomes the first header.
                            if (mList.size() == 0) {
                                pics = new CameraAlarmPics();
                            }
                            result.list.get(i).date = Toolkit.formatUTC(result.list.get(i).time * 1000L, "MM月dd日");
                            if (i > 0) {
                                // For later items the previous item in this response was just
                                // placed in the last row, so comparing the two dates decides
                                // whether to append to that row.
                                if (result.list.get(i - 1).date.equals(result.list.get(i).date)) {
                                    mList.get(mList.size() - 1).list.add(result.list.get(i));
                                    // Pictures added to an existing group are reported as a change
                                    // to that group's row, which rebinds its grid.
                                    mAdapter.notifyItemChanged(mList.size() - 1);
                                } else {
                                    pics = new CameraAlarmPics();
                                    pics.date = result.list.get(i).date;
                                    pics.type = 1;
                                    mList.add(pics);
                                    mAdapter.notifyItemInserted(mList.size() - 1);
                                    pics = new CameraAlarmPics();
                                    pics.list = new ArrayList<>();
                                    pics.type = 2;
                                    pics.list.add(result.list.get(i));
                                    mList.add(pics);
                                    mAdapter.notifyItemInserted(mList.size() - 1);
                                }
                            } else {
                                // The first item of a later page is compared with the last picture
                                // already shown, so a day that spans two pages stays in one grid.
                                // For example, if page 1 ends on 03月05日 and page 2 starts on
                                // 03月05日, the picture is appended; a following 03月04日 opens a new
                                // pair.
                                if (mList.size() > 0) {
                                    // The emptiness check covers a last grid row that deletions
                                    // have emptied; such a row is followed by a new header and
                                    // grid.
                                    if (!mList.get(mList.size() - 1).list.isEmpty() && mList.get(mList.size() - 1).list.get(mList.get(mList.size() - 1).list.size() - 1).date.equals(result.list.get(i).date)) {
                                        mList.get(mList.size() - 1).list.add(result.list.get(i));
                                        mAdapter.notifyItemChanged(mList.size() - 1);
                                    } else {
                                        pics = new CameraAlarmPics();
                                        pics.date = result.list.get(i).date;
                                        pics.type = 1;
                                        mList.add(pics);
                                        mAdapter.notifyItemInserted(mList.size() - 1);
                                        pics = new CameraAlarmPics();
                                        pics.list = new ArrayList<>();
                                        pics.type = 2;
                                        pics.list.add(result.list.get(i));
                                        mList.add(pics);
                                        mAdapter.notifyItemInserted(mList.size() - 1);
                                    }
                                } else {
                                    pics.date = result.list.get(i).date;
                                    pics.type = 1;
                                    mList.add(pics);
                                    mAdapter.notifyItemInserted(mList.size() - 1);
                                    pics = new CameraAlarmPics();
                                    pics.list = new ArrayList<>();
                                    pics.type = 2;
                                    pics.list.add(result.list.get(i));
                                    mList.add(pics);
                                    mAdapter.notifyItemInserted(mList.size() - 1);
                                }
                            }
                        }
                        // Reached when page 1 returned no pictures, so the empty view replaces the
                        // list.
                        if (mList.isEmpty()) {
                            showEmptyView("暂无数据");
                        }
                    }
                });
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Two row kinds keyed by CameraAlarmPics.type: type 1 uses the text layout and type 2 the
     * nested grid layout.
     */
    private class ThisAdapter extends BaseMultiItemQuickAdapter<CameraAlarmPics, BaseViewHolder> {


        public ThisAdapter(List<CameraAlarmPics> data) {
            super(data);
            addItemType(1, R.layout.item_tv);
            addItemType(2, R.layout.item_rv);
        }

        @Override
        protected void convert(final BaseViewHolder helper, CameraAlarmPics item) {
            if (item.type == 1) {
                helper.setText(R.id.tv, item.date);
            } else {
                // Every bind of a grid row builds a new layout manager and inner adapter over the
                // row's own list. Notifying the outer row therefore redraws its whole grid,
                // including check changes made directly on the ListBean objects.
                RecyclerView rv = helper.getView(R.id.rv);
                rv.setLayoutManager(new GridLayoutManager(AlarmAlbumList2Activity.this, 2));
                final BaseQuickAdapter<CameraAlarmPics.ListBean, BaseViewHolder> picsAdapter = new BaseQuickAdapter<CameraAlarmPics.ListBean, BaseViewHolder>(R.layout.item_alarmm_album_2, item.list) {
                    @Override
                    protected void convert(BaseViewHolder helper, CameraAlarmPics.ListBean l) {
                        // Picture time in seconds, shown as hours and minutes.
                        helper.setText(R.id.tv, Toolkit.formatUTC(l.time * 1000L, "HH:mm"));
                        ImageLoader.loadImage(AlarmAlbumList2Activity.this, l.url, (ImageView) helper.getView(R.id.iv));
                        // The check mark is shown only in delete mode.
                        if (isDelete) {
                            helper.setVisible(R.id.check, l.icCheck);
                        } else {
                            helper.setVisible(R.id.check, false);
                        }
                    }
                };
                rv.setAdapter(picsAdapter);
                picsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Outside delete mode, the viewer gets the whole flat list and the tapped
                        // picture's index in it, found by equality. In delete mode, the outer
                        // row's position (the captured outer helper, not the cell's) is used as
                        // the index into mList.
                        if (!isDelete) {
                            ImageViewPop imageViewPop = new ImageViewPop(AlarmAlbumList2Activity.this, mListPop, mListPop.indexOf(picsAdapter.getData().get(position)));
                            imageViewPop.mInstance.showAtLocation(mSrl, Gravity.CENTER, 0, 0);
                        } else {
                            changeCheckOp(helper.getLayoutPosition(), position, picsAdapter);
                        }
                    }

                });
                // adps holds only the most recently bound grid adapter.
                if (!adps.contains(picsAdapter)) {
                    adps.clear();
                    adps.add(picsAdapter);
                }
            }
        }
    }

    /**
     * Flips the check of one picture in a grid row and ignores header rows. Only that cell of the
     * inner adapter is notified, so the grid is not rebuilt.
     */
    private void changeCheckOp(int group, int child, BaseQuickAdapter<CameraAlarmPics.ListBean, BaseViewHolder> adapter) {
        if (mList.get(group).type != 1) {
            if (mList.get(group).list.get(child).icCheck) {
                mList.get(group).list.get(child).icCheck = false;
            } else {
                mList.get(group).list.get(child).icCheck = true;
            }
            adapter.notifyItemChanged(child);
        }
    }

}
