/*
 * Runs a location-aware search screen. Before any search it shows chips loaded by
 * SearchApi.searchOther, each opening a circle or a live room; after a keyword search it lists
 * results in a RecyclerView inside a SmartRefreshLayout. Every entry point (keyboard action, tab
 * click, pull-refresh, load-more) first sets the shared paging state (tag, lastId, dis, isRefresh)
 * and then calls searchWhole, which needs a current location and passes the server reply to
 * allDataOp. allDataOp turns the reply into header, item or empty rows in datas, which the adapter
 * renders, and moves the cursors on for the next page.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.SearchAllChildAdpter;
import com.bb.bang.api.SearchApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.SearchAllResult;
import com.bb.bang.model.SearchOtherData;
import com.bb.bang.model.SearchResultModel;
import com.bb.bang.utils.Converter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchAllActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.tag_ll)
    TagContainerLayout mTagLl;
    @BindView(R.id.tag_containner_ll)
    LinearLayout mTagContainnerLl;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.search_refresh)
    SmartRefreshLayout mSearchRefresh;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.all_v)
    ImageView mAllV;
    @BindView(R.id.user_tv)
    TextView mUserTv;
    @BindView(R.id.user_v)
    ImageView mUserV;
    @BindView(R.id.live_tv)
    TextView mLiveTv;
    @BindView(R.id.live_v)
    ImageView mLiveV;
    @BindView(R.id.circle_tv)
    TextView mCircleTv;
    @BindView(R.id.circle_v)
    ImageView mCircleV;
    @BindView(R.id.num_ll)
    LinearLayout mNumLl;
    @BindView(R.id.rv_ll)
    LinearLayout rvLl;

    /**
     * Same list instance is passed to the adapter in initRV; it is changed in place and followed
     * by notifyDataSetChanged, so reassigning the field would leave the adapter showing the old
     * list.
     */
    private List<SearchResultModel> datas=new ArrayList<>();
    /**
     * Kept in the same order as tagStrs, so the position a chip reports indexes its CircleListBean
     * or CliveListBean here.
     */
    private List<Object> tagDatas=new ArrayList<>();
    private SearchAllChildAdpter adapter;
    List<String> tagStrs=new ArrayList<>();
    private SearchAllResult searchData;
    /**
     * True makes the next reply replace datas; load-more sets it false so the new page is
     * appended.
     */
    boolean isRefresh=true;
    /**
     * Tab code sent to the server as a string (0 all, 1 circle, 3 user, 4 live); allDataOp also
     * reads it to choose the three-item cap, the header type and which list advances lastId.
     */
    private int tag = 0;
    private static final String defaultLastId="915e69cda851d82510461e1f";
    /**
     * Paging cursor. It starts at defaultLastId and, after a single-kind page, becomes the id of
     * that page's last row; allDataOp treats equality with defaultLastId as "first page": clear
     * the list and add section headers.
     */
    private String lastId =defaultLastId;
    /**
     * Second cursor sent with each request: -1 except on the circle tab, where it holds the dis of
     * the last circle received.
     */
    private double dis=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initWidget() {
        // The chip position indexes tagDatas; a CircleListBean opens the circle detail screen with
        // live_type 0, and any other entry is treated as a CliveListBean and opens its live room.
        mTagLl.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (tagDatas.get(position) instanceof  SearchOtherData.CircleListBean){

                    Bundle bundle = new Bundle();
                    bundle.putInt("live_type", 0);
                    bundle.putString("circle_id", ((SearchOtherData.CircleListBean) tagDatas.get(position)).id);
                    startActivity(CircleDetailAndLiveActivity.class,bundle);
                }else {
                    Converter.homeToLiveRoom(SearchAllActivity.this, ((SearchOtherData.CliveListBean) tagDatas.get(position)).circleId,((SearchOtherData.CliveListBean) tagDatas.get(position)).id);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        // Listeners and the adapter are in place before any search can run; getOtherData only
        // starts an async request whose reply fills the chips later.
        initRefresh();
        initRV();
        inintSearchEt();
        getOtherData();
    }

    private void inintSearchEt() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also catches Enter from a hardware keyboard. A new keyword always
                // restarts on the all tab with load-more off; isRefresh is left as is, but
                // resetting lastId to the default is enough for allDataOp to clear the old
                // results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    mSearchRefresh.setEnableLoadMore(false);
                    focusView(mAllTv,mAllV);
                    clearView(mUserTv,mUserV);
                    clearView(mLiveTv,mLiveV);
                    clearView(mCircleTv,mCircleV);
                    tag=0;
                    lastId=defaultLastId;
                    startProgressDialog();
                    searchWhole(mEtSearch.getText().toString(),"0",dis);
                }
                // Returning true consumes every editor action, including ones that don't start a
                // search.
                return true;
            }
        });
    }

    private void initRefresh() {
        mSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // lastId and dis are kept, so the server continues after the last row already
                // shown.
                isRefresh=false;
                searchWhole(mEtSearch.getText().toString(),tag+"",dis);
            }
        });
        mSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-refresh reloads the current tab from the first page: both cursors are reset
                // and the list will be replaced.
                isRefresh=true;
                lastId=defaultLastId;
                dis=-1;
                searchWhole(mEtSearch.getText().toString(),tag+"",dis);
            }
        });
        mSearchRefresh.setEnableLoadMore(false);
    }

    private void getOtherData() {
        SearchApi.searchOther(this, new DefaultManageCallBack<List<Object>>() {
            @Override
            public void onResult(List<Object> data, boolean isOk, Object... bundles) {
                // tagDatas is replaced on each reply, and tagStrs is filled by the same loop so
                // chip positions match tagDatas.
                tagDatas.clear();
                tagDatas.addAll(data);
               for (Object o:data){
                   if (o instanceof SearchOtherData.CircleListBean){
                       tagStrs.add(((SearchOtherData.CircleListBean) o).name);
                   }else {
                       tagStrs.add(((SearchOtherData.CliveListBean) o).name);
                   }
               }
                mTagLl.setTags(tagStrs);
            }
        });
    }

    private void initRV() {
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecycler.setAdapter(adapter=new SearchAllChildAdpter(this,datas));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks route on ctype, which only the section header rows set (5001, 5002,
                // 5003), so a header's child view switches to the matching tab just as the tab
                // label does.
                switch (datas.get(position).ctype){
                    case 5001:
                        userClick();
                        break;
                    case 5002:
                        liveClick();
                        break;
                    case 5003:
                        circleClick();
                        break;
                        default:
                            break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // Row clicks route on type: 5001 user, 5002 live and 5003 circle item rows open
                // their targets, while header rows (5004, 5007) and the empty row (5005) fall to
                // default and do nothing.
                switch (datas.get(position).type){
                    case 5001:

                        bundle.putString("userId",datas.get(position).ulist.id);
                        startActivity(PersonalHomePageActivity.class,bundle);
                        break;
                    case 5002:

                        Converter.homeToLiveRoom(SearchAllActivity.this,datas.get(position).clList.circleId,datas.get(position).clList.id);
                        break;
                    case 5003:

                        bundle.putInt("live_type", 0);
                        bundle.putString("circle_id", datas.get(position).clist.id);
                        startActivity(CircleDetailAndLiveActivity.class,bundle);
                        break;
                        default:
                            break;
                }
            }
        });
    }

    @OnClick({R.id.cancel_btn, R.id.all_tv, R.id.user_tv, R.id.live_tv, R.id.circle_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.all_tv:
                allClick();
                break;
            case R.id.user_tv:
                userClick();
                break;
            case R.id.live_tv:
                liveClick();
                break;
            case R.id.circle_tv:
                circleClick();
                break;
                default:
                    break;
        }
    }

    private void circleClick() {
        tag = 1;
        isRefresh=true;
        // Same value as defaultLastId, so allDataOp treats the reply as a first page.
        lastId="915e69cda851d82510461e1f";
        clearView(mAllTv,mAllV);
        clearView(mUserTv,mUserV);
        clearView(mLiveTv,mLiveV);
        focusView(mCircleTv,mCircleV);
        startProgressDialog();
        searchWhole(mEtSearch.getText().toString(),tag+"",dis);
        // The user, live and circle tabs allow load-more; only the all tab keeps it off.
        mSearchRefresh.setEnableLoadMore(true);
    }

    private void liveClick() {
        tag = 4;
        isRefresh=true;
        lastId=defaultLastId;
        mSearchRefresh.setEnableLoadMore(true);
        clearView(mAllTv,mAllV);
        clearView(mUserTv,mUserV);
        focusView(mLiveTv,mLiveV);
        clearView(mCircleTv,mCircleV);
        startProgressDialog();
        searchWhole(mEtSearch.getText().toString(),"4",dis);
    }
    private void userClick() {
        tag = 3;
        isRefresh=true;
        lastId=defaultLastId;
        mSearchRefresh.setEnableLoadMore(true);
        clearView(mAllTv,mAllV);
        focusView(mUserTv,mUserV);
        clearView(mLiveTv,mLiveV);
        clearView(mCircleTv,mCircleV);
        startProgressDialog();
        searchWhole(mEtSearch.getText().toString(),"3",dis);
    }
    private void allClick() {
        tag = 0;
        isRefresh=true;
        // Unlike the other tabs, this one also resets dis and empties datas before the request
        // goes out.
        dis=-1;
        lastId=defaultLastId;
        mSearchRefresh.setEnableLoadMore(false);
        focusView(mAllTv,mAllV);
        clearView(mUserTv,mUserV);
        clearView(mLiveTv,mLiveV);
        clearView(mCircleTv,mCircleV);
        datas.clear();
        mSearchRefresh.setEnableLoadMore(false);
        startProgressDialog();
        searchWhole(mEtSearch.getText().toString(),"0",dis);
    }

    /**
     * Builds this reply's rows in datas2 and then merges them into datas. Each non-empty section
     * (users, live, circles) may add a header and then its items, and the single-kind cursor is
     * moved to the last row received.
     */
    private void allDataOp(){

        // Either condition clears the list: an explicit refresh, or a cursor still at its starting
        // value, which marks a first page.
        if (isRefresh){
            datas.clear();
        }
        if (lastId.equals(defaultLastId)){
            datas.clear();
        }
        List<SearchResultModel> datas2=new LinkedList<>();
//            user data
            if (searchData.ulist.size()>0){
                // A header is added on a first page or always on the all tab. Its type is 5004 on
                // the all tab and 5007 otherwise, and ctype records the section for child-click
                // routing.
                if (lastId.equals(defaultLastId)||tag==0){
                SearchResultModel uHearModel=new SearchResultModel();
                uHearModel.ctype=5001;
                uHearModel.type=tag==0?5004:5007;
                uHearModel.txt="相关用户："+searchData.uCount+"人";
                datas2.add(uHearModel);

                }
                int index=0;
                for (SearchAllResult.UlistBean model:searchData.ulist){
                    SearchResultModel o=new SearchResultModel();
                    o.url=searchData.urlPrefix;
                    o.type=5001;
                    o.ulist=model;
                    datas2.add(o);
                    index++;
                    // On the all tab each section shows at most three items; for example, 5 users
                    // give a header with uCount and then 3 user rows.
                    if (index==3&&tag==0){
                        break;
                    }
                }
                // Only the user tab takes its cursor from the user list, so a later load-more
                // continues after that id.
                if (tag==3)
                lastId=searchData.ulist.get(searchData.ulist.size()-1).id;
            }
//            live data
            if (searchData.clList.size()>0){
                // This reads lastId after the user block, which may already have changed it on tag
                // 3.
                if (lastId.equals(defaultLastId)||tag==0){
                    SearchResultModel lHearModel=new SearchResultModel();
                    lHearModel.type=tag==0?5004:5007;
                    lHearModel.ctype=5002;
                    lHearModel.txt="相关现场："+searchData.lCount+"个";
                    datas2.add(lHearModel);
                }

                int index=0;
                for (SearchAllResult.ClListBean model:searchData.clList){
                    SearchResultModel o=new SearchResultModel();
                    o.url=searchData.urlPrefix;
                    o.type=5002;
                    o.clList=model;
                    datas2.add(o);
                    index++;
                    if (index==3&&tag==0){
                        break;
                    }
                }
                if (tag==4){
                    lastId=searchData.clList.get(searchData.clList.size()-1).id;
                }
            }

        if (searchData.clist.size()>0){
            if (lastId.equals(defaultLastId)||tag==0){
                SearchResultModel cHearModel=new SearchResultModel();
                cHearModel.type=tag==0?5004:5007;
                cHearModel.ctype=5003;
                cHearModel.txt="相关圈子："+searchData.cCount+"个";
                datas2.add(cHearModel);
            }

            int index=0;
            for (SearchAllResult.ClistBean clistBean:searchData.clist){
                SearchResultModel o=new SearchResultModel();
                o.type=5003;
                o.url=searchData.urlPrefix;
                o.clist=clistBean;
                datas2.add(o);
                index++;
                if (index==3&&tag==0){
                    break;
                }
            }
            // The circle tab pages by both the last circle's id and its dis; any other tab resets
            // dis.
            if (tag==1){
                lastId=searchData.clist.get(searchData.clist.size()-1).id;
                dis=searchData.clist.get(searchData.clist.size()-1).dis;
            }else {
                dis=-1;
            }
        }
        // Covers replies with no circles, so dis stays -1 for every tab except circles.
        if (tag!=1){
            dis=-1;
        }
        // An empty page is dropped if rows already exist, so load-more past the end keeps the
        // list; a single 5005 row is shown only when there is nothing at all.
        if (datas2.size()>0){
            datas.addAll(datas2);
        }else {
            if (datas.size()==0){
                SearchResultModel emptyModel=new SearchResultModel();
                emptyModel.type=5005;
                datas2.add(emptyModel);
                datas.addAll(datas2);
            }
        }
        // Once there are rows, the chip area is hidden and the result list is shown in its place.
        if (datas.size()>0) {
            mTagContainnerLl.setVisibility(View.GONE);
            mSearchRecycler.setVisibility(View.VISIBLE);
            rvLl.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // The all tab never pages, so its cursor always returns to the starting value.
        if (tag==0){
            lastId=defaultLastId;
        }
    }
    /**
     * Unselected tab style: grey text and a hidden indicator.
     */
    private void clearView(TextView tv,ImageView view){
        tv.setTextColor(ContextCompat.getColor(this,R.color.aliwx_common_text_color2));
        view.setVisibility(View.GONE);
    }

    /**
     * Selected tab style: orange text and a visible indicator.
     */
    private void focusView(TextView tv,ImageView view){
        tv.setTextColor(ContextCompat.getColor(this,R.color.primary_orange));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the app's last known location. Without one no request is sent: the dialog and the
     * refresh and load-more spinners stop and a location-error toast appears. The tag argument is
     * passed as is and shadows the field.
     */
    private void searchWhole(String keyword, String tag, double dis) {

        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            // lastId is read from the field at call time, so callers must set the cursor before
            // calling.
            SearchApi.searchGlobal(this, keyword, tag,lastId,lon,lat,dis,new DefaultManageCallBack<SearchAllResult>() {
                @Override
                public void onResult(SearchAllResult data, boolean isOk, Object... bundles) {
                    stopProgressDialog();
                    mSearchRefresh.finishRefresh();
                    mSearchRefresh.finishLoadMore();
                    searchData=data;
                    // The all-tab label shows the sum of the three counts: uCount 2, lCount 1 and
                    // cCount 3 give "全部\n6".
                    mAllTv.setText("全部\n"+(searchData.uCount+searchData.cCount+searchData.lCount));
                    mLiveTv.setText("现场\n"+searchData.lCount);
                    mCircleTv.setText("圈子\n"+searchData.cCount);
                    mUserTv.setText("用户\n"+searchData.uCount);
                    allDataOp();
                }

                @Override
                public void onError(Exception error) {
                    stopProgressDialog();
                    mSearchRefresh.finishRefresh();
                    mSearchRefresh.finishLoadMore();
                    showShortToast(error.getMessage());
                }
            });
        } else {
            stopProgressDialog();
            mSearchRefresh.finishRefresh();
            mSearchRefresh.finishLoadMore();
            showShortToast(R.string.loacation_error);
        }
    }
}
