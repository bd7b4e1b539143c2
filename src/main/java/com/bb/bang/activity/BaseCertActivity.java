/*
 * A base screen listing certifications with pull-to-refresh and paging on scroll. Subclasses
 * implement initData to fetch data and manage the refresh, paging and has-more flags, and may
 * override addCert, editCert and deleteCert. initWidget sets up the refresh layout, which starts
 * out showing its spinner, then the recycler and adapter, reads userId from the intent extras and
 * loads the first data. The activity listens on the default EventBus between doAfterSetContentView
 * and onDestroy. A CertEvent either updates one row or triggers a full refresh, and a ViewEvent
 * routes edit and delete button clicks from list rows.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.CertAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.CertEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.Cert;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.widget.RecyclerViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑自定义认证基类
 */
public abstract class BaseCertActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.cert_recycler)
    RecyclerView mCertRecycler;
    @BindView(R.id.cert_refresh)
    SwipeRefreshLayout mCertRefresh;
    @BindView(R.id.add_cert_txt)
    TextView mAddCertTxt;
    @BindView(R.id.add_cert_container)
    LinearLayout mAddCertContainer;

    /** 网络请求地址前缀 */
    protected String mUrlPrefix;
    /** 认证类型 */
    protected int mCertType;

    /** true 正在刷新数据 */
    protected boolean mIsRefreshing;
    /** true 还有更多数据 */
    protected boolean mHasMore;
    /**
     * Set true when the scroll listener starts a page load; while it stays true, further
     * scroll-triggered loads are blocked, so initData implementations have to reset it.
     */
    protected boolean mIsLoading;
    protected CertAdapter mAdapter;
    /**
     * Stays null unless the launching intent's extras carry a "userId" string.
     */
    protected String mUserId;


    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered after setContentView and before initWidget, so events posted while the first
        // initData runs are already delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_cert;
    }


    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mUserId = bundle.getString("userId");
        }
        initData();
    }

    private void initSwipeLayout() {
        // The spinner travels from -20 to 100 px; setRefreshing(true) below shows it for the
        // initial load that initWidget starts.
        mCertRefresh.setProgressViewOffset(true, -20, 100);
        mCertRefresh.setColorSchemeResources(R.color.colorAccent);
        mCertRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mCertRefresh.setRefreshing(true);
    }

    /**
     * mIsRefreshing stays true until a subclass clears it, so pulls and disabled CertEvents that
     * arrive during a refresh are ignored.
     */
    private void refresh() {
        if(!mIsRefreshing){
            mIsRefreshing = true;
            initData();
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCertRecycler.setLayoutManager(layoutManager);
        mCertRecycler.setHasFixedSize(true);
        mAdapter = new CertAdapter(this);
        mCertRecycler.setAdapter(mAdapter);
        // Rows are separated by an 8dp gap painted in the windowBackground color.
        mCertRecycler.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(8), getResources().getColor(R.color.windowBackground)));
        mCertRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Paging triggers when the last row is visible. For example, with 10 items the
                // last visible index 9 gives 9 + 1 == 10, and a load starts only if no refresh is
                // running, more data exists and no page load is already in flight.
                if (lastVisibleItem + 1 == mAdapter.getItemCount() && !mCertRefresh.isRefreshing() && mHasMore && !mIsLoading) {
                    mIsLoading = true;
                    initData();
                }
            }
        });

        // Row taps and long presses do nothing here; the edit and delete buttons inside rows reach
        // this activity through ViewEvent in postClick.
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    protected abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postUpdateCert(CertEvent certEvent){
        // An enabled event replaces the item at count and redraws only that row, so count serves
        // both as the data index and as the adapter position; a disabled event reloads the whole
        // list instead.
        if(certEvent.enabled){
            int count = certEvent.count;
            Cert cert = certEvent.cert;
            mAdapter.setData(count, cert);
            mAdapter.notifyItemChanged(count);
        }else{
            refresh();
        }
    }

    @OnClick({R.id.back_btn, R.id.add_cert_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.add_cert_container:
                addCert();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postClick(ViewEvent viewEvent){
        View view = viewEvent.view;
        switch (view.getId()){
            case R.id.cert_edit_btn://编辑
                editCert(view);
                break;
            case R.id.cert_delete_btn://删除
                deleteCert(view);
                break;
        }
    }

    /**
     * Default no-ops; subclasses override the actions they support.
     */
    protected void addCert() {
    }

    protected void editCert(View view) {
    }

    protected void deleteCert(View view) {
    }
}
