/*
 * Shows one area's agent circle in a header and, below it, the circles of that area grouped by
 * category tabs. initWidget sets up pull-to-refresh and the list, reads an optional area id from
 * the intent, then calls initData. initData fetches the header circle and the category list,
 * selects the first tab and loads its circles through loadMore. Refresh, tab clicks, scroll paging
 * and the network callbacks share the flags mIsRefreshing and mIsLoading and the counter mLoadSeq.
 * A refresh or tab switch bumps mLoadSeq so that late replies to older requests are dropped, and
 * the next page reply then replaces the list instead of appending to it.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.app.bang.AppState;
import com.bb.bang.adapter.FindAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfessionalCircleActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.create_circle_btn)
    TextView mCreateCircleBtn;
    @BindView(R.id.community_container)
    LinearLayout mCommunityContainer;
    @BindView(R.id.circle_img)
    ImageView mCircleImg;
    @BindView(R.id.circle_name)
    TextView mCircleName;
    @BindView(R.id.live_btn)
    ImageButton  mLiveBtn;               //直播按钮
    @BindView(R.id.curr_state_txt)
    TextView  mCurrStateTxt;            //当前直播状态
    @BindView(R.id.circle_permission)
    TextView  mCirclePermission;        //圈子性质
    @BindView(R.id.hot_text)
    TextView    mHotText;               //圈子热度
    @BindView(R.id.nums_members)
    TextView    mNumsMembers;           //圈子人数
    @BindView(R.id.position_text)
    TextView    mPositionText;          //圈子位置
    @BindView(R.id.join_btn)
    TextView   mJoinBtn;                //加入按钮


    /**
     * Zero in either coordinate means no position yet. initData calls initLocation while that
     * holds, and both values are sent with every agent and circle request.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;

    @BindView(R.id.category_container)
    LinearLayout mCategoryContainer;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;

    @BindView(R.id.profession_recycler)
    RecyclerView mProfessionRecycler;
    @BindView(R.id.profession_refresh)
    SwipeRefreshLayout mProfessionRefresh;

    protected FindAdapter mAdapter;
    /**
     * Read from the intent extra "area_id". It stays null when the activity starts without extras,
     * and it is passed as is to both CircleApi calls.
     */
    private String mAreaId;

    /**
     * Header circle from the latest getAgentInfo reply. It is null until that reply arrives, and
     * while it is null joinCircle does nothing.
     */
    private Circle mCircle;
    /**
     * Category whose circles the list shows. Each info load sets it to the first tab, and a tab
     * click sets it to the tapped tab.
     */
    private Category mCategory;
    /**
     * True while a page request started by scrolling is outstanding. It blocks further scroll
     * loads and makes loadMore send the last row's distance instead of -1.
     */
    protected boolean mIsLoading;
    /**
     * True while a full reload (pull or tab switch) is outstanding. The reply clears the adapter
     * before adding rows, and further pulls or tab clicks are ignored until it ends.
     */
    protected boolean mIsRefreshing;
    /**
     * Copied from the isEnd flag of the last page reply. Scroll paging starts only while it is
     * true.
     */
    protected boolean mHasMore;
    /**
     * Request generation, bumped by refresh and by tab switches and captured by loadMore. For
     * example, a tab click while tab A's page is loading raises it from 3 to 4, so A's reply,
     * tagged 3, is ignored.
     */
    private int mLoadSeq;


    @Override
    public void onStart() {
        super.onStart();
        // The subscription lives only between onStart and onStop, so onJoinEvent is not delivered
        // while the activity is stopped. The matching unregister in onStop keeps the next register
        // from being a duplicate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_circle;
    }


    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). At any
        // negative offset, for example -12, a downward swipe scrolls instead of refreshing.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mProfessionRefresh.setEnabled(true);
                } else {
                    mProfessionRefresh.setEnabled(false);
                }
            }
        });
        //判断有没有带参数过来
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            mAreaId = extras.getString("area_id");
        }
        // By now initSwipeLayout has already turned the spinner on. This first load ends through
        // handleCircles or stopRefresh.
        initData();
    }

    /**
     * Copies mCircle into the header views. Call it only when mCircle is non-null, as initData
     * does.
     */
    private void fillWidget() {
        mHeaderTitle.setText(mCircle.getName());
        mCircleName.setText(mCircle.getName());
        ImageLoader.loadRoundedImage(this, mCircle.getPhoto(), mCircleImg);         //圈子图标

        //圈子标签·圈子权限
        String permission = mCircle.getTagName()+"·"+Converter.convertPermissionString(mCircle.getPermission());
        mCirclePermission.setText(permission);

        //圈子热度
        String hotText = Converter.int2String(mCircle.getViewNum());
        // When the converted count is empty the view is left alone, so it keeps its layout
        // visibility and any earlier text. The member count below works the same way.
        if(!TextUtils.isEmpty(hotText)){
            //设置圈子热度
            mHotText.setText(hotText);
            mHotText.setVisibility(View.VISIBLE);
        }
        String numStr = Converter.int2String(mCircle.getMemberNum());
        if(!TextUtils.isEmpty(numStr)){
            //设置圈子人数
            mNumsMembers.setText(numStr);
            mNumsMembers.setVisibility(View.VISIBLE);
        }
        // The distance is filled into the distance string resource and joined to the address with
        // a middle dot. This row is always shown and the live-state text is always hidden.
        String distanceStr = String.format(getString(R.string.distance), Converter.convertDis(mCircle.getDis()))+"·"+mCircle.getAddress();
        mPositionText.setText(distanceStr);
        mPositionText.setVisibility(View.VISIBLE);
        mCurrStateTxt.setVisibility(View.GONE);


        //如果动态数量大于0，则显示live 图标
        if (mCircle.getlCount() > 0){
            mLiveBtn.setVisibility(View.VISIBLE);
        }else {
            mLiveBtn.setVisibility(View.GONE);
        }


        //圈子角色,如果为0，则显示‘加入’ 按钮
        if(mCircle.getRole() == 0){
            mJoinBtn.setVisibility(View.VISIBLE);
        }else {
            mJoinBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Handles all four bound clicks. The create button does nothing when AppState.areaAgent is
     * null; otherwise it opens CircleInputNewActivity with circleType 3 and the agent's id and
     * name.
     */
    @OnClick({R.id.back_btn, R.id.create_circle_btn, R.id.join_btn,R.id.community_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.create_circle_btn:
                if(AppState.areaAgent!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("circleType", 3);
                    bundle.putString("circle_id", AppState.areaAgent.getId());
                    bundle.putString("circle_name", AppState.areaAgent.getName());
                    startActivity(CircleInputNewActivity.class, bundle);
                }
                break;
            case R.id.join_btn:
                //申请加入
                joinCircle(mCircle);
                break;
            case R.id.community_container:
                //进入圈子详情页面
                clickItem(mCircle);
                break;
        }
    }

    /**
     * Join requests sent through CircleUpdateEvent are handled on the main thread, but only while
     * this activity class is in the foreground. An instance lower in the back stack ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event){
        if(AppManager.getAppManager().isForeground(getClass())){
            joinCircle(event.circle);
        }

    }

    /**
     * Picks the join path from verMode: 3 refuses with a toast, 2 opens ApplyJoinActivity with the
     * circle, and any other value calls CircleApi.joinCircle with an empty message. Nothing
     * happens until the header circle has loaded, even when the circle is a list row.
     */
    private void joinCircle(Circle circle) {

        if(circle != null && mCircle!= null){
            final int verMode = circle.getVerMode();
            if(verMode == 3){
                showShortToast("该圈不允许任何人加入！");
            }else if(verMode == 2){
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", circle);
                startActivity(ApplyJoinActivity.class, bundle);
            }else{
                startProgressDialog();
                // The progress dialog started just above is stopped in both the success and the
                // error path.
                CircleApi.joinCircle(this, BangApplication.getAppContext().getCurrentUser().getUid(), circle.getId(), "", new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean isEnd) {
                        handleJoinResult((Message)data, isEnd);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }

                    public void handleJoinResult(Message msg, boolean isEnd){
                        stopProgressDialog();
                        showShortToast(msg.getMsg());
                        // Code 0 means the request was accepted. Only verMode 0 updates local
                        // state: the header when the ids match, otherwise the matching list row.
                        // Any other mode shows a prompt to wait for verification.
                        if(msg.getCode() == 0){
                            //刷新列表中的数据
                            if(verMode == 0){
                                if(circle.getId().equals(mCircle.getId())){
                                    mCircle.setRole(3);
                                    mCircle.setJoinStatus(1);
                                    //隐藏加入按钮
                                    mJoinBtn.setVisibility(View.GONE);
                                }else{
                                    circle.setRole(3);
                                    circle.setJoinStatus(1);
                                    //刷新列表
                                    int position = mAdapter.indexOfData(circle);
                                    mAdapter.notifyItemChanged(position);
                                }


                            }else{
                                PromptDialog dialog = new PromptDialog(ProfessionalCircleActivity.this);
                                dialog.show(getString(R.string.join_submit_wait_verify));
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Sets the spinner offsets and colour, sends pulls to refresh, and starts in the refreshing
     * state so the first load shows a spinner.
     */
    private void initSwipeLayout() {
        mProfessionRefresh.setProgressViewOffset(true, -20, 100);
        mProfessionRefresh.setColorSchemeResources(R.color.colorAccent);
        mProfessionRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mProfessionRefresh.setRefreshing(true);
    }

    /**
     * Ignores pulls while a reload is outstanding. Otherwise it marks a reload, bumps mLoadSeq so
     * older replies are dropped, and fetches the header and tabs again, which reselects the first
     * tab.
     */
    protected void refresh() {
        if(!mIsRefreshing){
            mIsRefreshing = true;
            mLoadSeq++;
            initData();
        }
    }




    private LinearLayoutManager mLayoutManager;
    /**
     * Builds a vertical list with FindAdapter type 2, sticky headers and dividers.
     * MyOnScrollListener reads mLayoutManager, so the manager must be created here first.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);

        mProfessionRecycler.setLayoutManager(mLayoutManager);
        mProfessionRecycler.setHasFixedSize(true);
        mAdapter = new FindAdapter(this);
        mAdapter.setType(2);
        mProfessionRecycler.setAdapter(mAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mProfessionRecycler.addItemDecoration(headersDecor);

        mProfessionRecycler.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.VERTICAL));

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The sticky header cache is rebuilt after each full data change, so the headers
                // match the new rows.
                headersDecor.invalidateHeaders();
            }
        });
        mProfessionRecycler.addOnScrollListener(new MyOnScrollListener());
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row opens the same detail page as tapping the header.
                clickItem(mAdapter.getData(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Opens CircleDetailActivity with only the circle id; a null circle is ignored.
     */
    private void clickItem(Circle  mdata) {
        if(mdata != null){
            Bundle bundle = new Bundle();
            bundle.putString("circle_id", mdata.getId());
            startActivity(CircleDetailActivity.class, bundle);
        }
    }

    /**
     * Location is looked up only while a coordinate is still zero, so later refreshes reuse the
     * first position.
     */
    private void initData(){
        if(mLongitude == 0 || mLatitude == 0){
            initLocation();
        }
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // Besides the category list, other carries the header circle at index 0 and an image URL
        // prefix at index 1. The prefix is put in front of the photo and background paths before
        // fillWidget. The tabs are rebuilt from scratch on every reply.
        CircleApi.getAgentInfo(this, mAreaId, uid, mLongitude, mLatitude, new DefaultManageCallBack<List<Category>>() {
            @Override
            public void onResult(List<Category> list, boolean isEnd, Object... other) {
                mCircle = (Circle)other[0];
                if(mCircle != null){
                    String prefix = other[1].toString();
                    mCircle.setPhoto(prefix+mCircle.getPhoto());
                    mCircle.setBgImg(prefix+mCircle.getBgImg());
                    fillWidget();

                }
                mCategoryContainer.removeAllViews();
                if(!Toolkit.isEmpty(list)){
                    for(int i=0;i<list.size();i++){
                        Category category = list.get(i);
                        TextView categoryTxt = (TextView) LayoutInflater.from(ProfessionalCircleActivity.this).inflate(R.layout.item_channel_category, mCategoryContainer, false);
                        categoryTxt.setText(category.getTitle());
                        categoryTxt.setTag(category);
                        categoryTxt.setOnClickListener(mOnClickListener);
                        mCategoryContainer.addView(categoryTxt);
                        // Only the first tab is selected and loaded, so a non-empty list leads to
                        // one page request. An empty list ends the refresh at once.
                        if(i == 0){
                            mCategory = category;
                            setSelect(categoryTxt);
                            loadMore();
                        }
                    }
                }else{
                    stopRefresh();
                }

            }

            @Override
            public void onError(Exception e) {
                stopRefresh();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Clicks on the tab already selected, or during a reload, are ignored. Any other tab starts a
     * reload with a bumped mLoadSeq, so replies for the old tab are dropped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView tv = (TextView) view;
            if(mLastSelectedView != null && !tv.equals(mLastSelectedView) && !mIsRefreshing){
                setSelect(tv);
                mCategory = (Category)view.getTag();
                mIsRefreshing = true;
                mLoadSeq++;
                startProgressDialog();
                loadMore();
            }

        }
    };
    /**
     * Fetches one page of circles for mCategory. A distance of -1 is sent for a first page. During
     * scroll paging the last row's distance is sent instead.
     */
    private void loadMore() {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        double distance = -1;
        if(mIsLoading && !mIsRefreshing){
            Circle circle = mAdapter.getLastData();
            if(circle != null){
                distance = circle.getDis();
            }
        }
        // Captured generation. Both callbacks return early once refresh or a tab switch has moved
        // mLoadSeq on.
        final int seq = mLoadSeq;
        CircleApi.getAgentCircles(this, mAreaId, uid, mLongitude, mLatitude, mCategory, distance, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isEnd) {
                if(seq != mLoadSeq) return;
                handleCircles((List<Circle>)data, isEnd);
            }
            @Override
            public void onError(Exception e) {
                if(seq != mLoadSeq) return;
                stopRefresh();
                mIsLoading = false;
                showShortToast(e.getMessage());
            }
            public void handleCircles(List<Circle> list, boolean isEnd){
                // A reload reply replaces the list and a paging reply appends to it. Both end with
                // the spinner and the progress dialog stopped.
                if(mIsRefreshing){
                    mIsRefreshing = false;
                    mIsLoading = false;
                    mAdapter.clearDatas();
                }else if(mIsLoading){
                    mIsLoading = false;
                }
                mHasMore = isEnd;
                // An empty page is reported through notifyMoreFinish(false) and no rows are
                // inserted.
                if(!Toolkit.isEmpty(list)){
                    mAdapter.notifyInsertMoreFinish(list, isEnd);
                }else{
                    mAdapter.notifyMoreFinish(false);
                }
                mProfessionRefresh.setRefreshing(false);
                stopProgressDialog();
            }
        });
    }

    /**
     * Ends a reload without touching the list. mIsLoading is reset here only when a reload was
     * active, which is why loadMore's onError clears it separately for a failed scroll page.
     */
    private void stopRefresh() {
        if(mIsRefreshing){
            mIsRefreshing = false;
            mIsLoading = false;
        }
        mProfessionRefresh.setRefreshing(false);
        stopProgressDialog();
    }

    private TextView mLastSelectedView;
    /**
     * Greys the previously selected tab and darkens the new one. Tab clicks compare against the
     * stored mLastSelectedView.
     */
    private void setSelect(TextView tv){
        Resources resources = getResources();
        if(mLastSelectedView != null){
            mLastSelectedView.setTextColor(resources.getColor(R.color.alpha_60_black));
        }
        tv.setTextColor(resources.getColor(R.color.primary_black));
        mLastSelectedView = tv;

    }

    /**
     * Remembers the last scroll delta for expanding the app bar, and starts paging when the list
     * reaches its end.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener{
        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            //如果向下滑动，最上面第一条数据可见，因为recyclerView没有顶上去，所以展开appbar
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                // Expands the app bar when the list comes to rest at its top after a scroll toward
                // the top, and only when the content is taller than the view.
                if(recyclerView.computeVerticalScrollOffset() == 0 && mDy <= 0){
                    if(recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent()){
                        mAppbarLayout.setExpanded(true, true);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDy = dy;
            //到底部自动加载更多
            int lastItemPosition = mLayoutManager.findLastVisibleItemPosition() + 1;
            if (lastItemPosition == mAdapter.getItemCount() && !mProfessionRefresh.isRefreshing() && mHasMore && !mIsLoading) {
                mIsLoading = true;
                loadMore();
            }
        }
    }

    /**
     * 初始化位置
     */
    private void initLocation() {
        // Order of preference: a successful live fix from the application, then the LocationInfo
        // cached by HawkHelper under "location", else the defaults assigned below.
        BangApplication bangApplication = BangApplication.getAppContext();
        AMapLocation mapLocation = bangApplication.getLocation();
        //默认位置
        mLongitude = 106.693382;
        mLatitude = 26.581313;
        if (mapLocation != null && mapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            this.mLongitude = mapLocation.getLongitude();
            this.mLatitude = mapLocation.getLatitude();
        } else {
            LocationInfo locationInfo = HawkHelper.get("location");
            if (locationInfo != null) {
                this.mLongitude = locationInfo.getLongitude();
                this.mLatitude = locationInfo.getLatitude();
            }
        }
    }


}
