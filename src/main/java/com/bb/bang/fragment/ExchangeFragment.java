/*
 * Shows exchangeable products in a two-column grid that pages from LotteryApi, with
 * swipe-to-refresh at the top and load-more at the bottom. Both triggers call initData, and the
 * flags mIsRefreshing and mIsLoading tell its callback whether to replace the list or append to
 * it. Taps on an exchange button arrive as ViewEvents on the default EventBus, which the fragment
 * hears only between onStart and onStop. The tapped product is checked against the user's point
 * balance, then routed to one of two confirm dialogs, whose callbacks build a message string and
 * pass it to exchange.
 */
package com.bb.bang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.ProductAdapter;
import com.bb.bang.api.LotteryApi;
import com.bb.bang.dialog.LotteryResultGoodsDialog;
import com.bb.bang.dialog.LotteryResultVirtualDialog;
import com.bb.bang.dialog.PointNotEnoughDialog;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Item;
import com.bb.bang.model.Message;
import com.bb.bang.model.Product;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.DividerGridItemDecoration;
import com.bb.bang.widget.loadmore.DefaultFootItem;
import com.bb.bang.widget.loadmore.OnLoadMoreListener;
import com.bb.bang.widget.loadmore.RecyclerViewWithFooter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeFragment extends BaseFragment {

    /**
     * 兑换列表的网格列数
     */
    private static final int SPAN_COUNT = 2;

    /**
     * Set by the swipe listener and cleared by either initData callback; while true, more swipes
     * start no new request, and the next result replaces the list.
     */
    private boolean mIsRefreshing;

    /**
     * Set by the load-more listener; while true, initData pages from the last shown product's id,
     * and more load-more triggers are ignored until a callback clears it.
     */
    private boolean mIsLoading;

    @BindView(R.id.exchange_recycler)
    RecyclerViewWithFooter mExchangeRecycler;

    @BindView(R.id.exchange_refresh)
    SwipeRefreshLayout mExchangeRefresh;

    private ProductAdapter mAdapter;

    /**
     * Built once in initWidget and reused on every tap; onClickEvent expects both to exist.
     */
    private LotteryResultGoodsDialog mExchangeGoodsDlg;

    private LotteryResultVirtualDialog mExchangeVirtualDlg;

    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

        // ViewEvents posted while the fragment is stopped are not delivered to onClickEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();

        initRecyclerView();

        mExchangeGoodsDlg = new LotteryResultGoodsDialog(getContext());
        mExchangeGoodsDlg.setOnConfirmListener(new LotteryResultGoodsDialog.OnConfirmListener() {

            @Override
            public void confirm(Item item, String name, String phone, String address) {
                // Name, phone and address are joined with newlines into the one message string;
                // "A", "B", "C" is sent as "A\nB\nC".
                exchange((Product) item, name + "\n" + phone + "\n" + address);
            }
        });

        mExchangeVirtualDlg = new LotteryResultVirtualDialog(getContext());
        mExchangeVirtualDlg.setOnConfirmListener(new LotteryResultVirtualDialog.OnConfirmListener() {

            @Override
            public void confirm(Item item, String account) {
                // The account string is sent as typed.
                exchange((Product) item, account);
            }
        });

        // First load: both flags are false, so lastId stays 0 and the result is appended to the
        // empty adapter.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewEvent viewEvent) {
        View view = viewEvent.view;
        // Every ViewEvent on the bus lands here; only exchange_btn views whose tag holds a Product
        // are handled.
        if (view.getId() == R.id.exchange_btn) {
            Object tag = view.getTag();
            if (tag != null) {
                Product product = (Product) tag;
                int currentPoint = BangApplication.getAppContext().getCurrentUser().getPointBalance();
                // The check is strictly less-than: a balance of 50 against a price of 80 shows the
                // not-enough dialog, while 80 against 80 goes on.
                if (currentPoint < product.getPrice()) {
                    PointNotEnoughDialog notEnoughDlg = new PointNotEnoughDialog(getContext());
                    notEnoughDlg.show(getString(R.string.point_not_enough_toexchange));
                } else {
                    // Any product type other than 1 or 2 opens no dialog.
                    switch (product.getProType()) {
                        case 1:// 虚拟物品兑换
                            mExchangeVirtualDlg.show(product);
                            break;
                        case 2:// 实物兑换
                            mExchangeGoodsDlg.show(product);
                            break;
                    }

                }
            }

        }
    }

    private void initSwipeLayout() {
        // The spinner scales in and moves from -20 to 100 pixels.
        mExchangeRefresh.setProgressViewOffset(true, -20, 100);
        mExchangeRefresh.setColorSchemeResources(R.color.colorAccent);
        mExchangeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Drops repeat swipes while a refresh request is still out.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;

                    initData();
                }

            }
        });

        // 首次进入，显示进度
        mExchangeRefresh.setRefreshing(true);
    }

    private void initRecyclerView() {
        GridLayoutManager layout = new GridLayoutManager(getContext(), SPAN_COUNT);

        mExchangeRecycler.setLayoutManager(layout);
        mExchangeRecycler.setHasFixedSize(true);
        mExchangeRecycler.setFootItem(new DefaultFootItem());
        mExchangeRecycler.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mExchangeRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (!mIsLoading) {
                    mIsLoading = true;

                    initData();
                }
            }
        });

        mAdapter = new ProductAdapter(getContext());
        mExchangeRecycler.setAdapter(mAdapter);
    }

    private void initData() {
        int lastId = 0;
        // Only a pure load-more sends a cursor; e.g. with last shown product id 42 it sends 42,
        // while refresh, first load or an empty adapter send 0.
        if (mIsLoading && !mIsRefreshing) {
            Product product = mAdapter.getLastData();
            if (product != null) {
                lastId = product.getId();
            }
        }

        LotteryApi.getExchangeList(getActivity(), lastId, new DefaultManageCallBack<List<Product>>() {

            @Override
            public void onResult(List<Product> data, boolean hasNext, Object... args) {
                // 检查刷新完成
                if (mIsRefreshing) {
                    mIsRefreshing = false;

                    // The old items stay visible until the refreshed page arrives.
                    mAdapter.clearDatas();
                } else if (mIsLoading) {
                    mIsLoading = false;
                }

                // 设置地址前缀
                String prefix = args[0].toString();
                // The prefix from the first extra callback argument is set before the items are
                // added and the adapter is notified.
                mAdapter.setUrlPrefix(prefix);
                mAdapter.addDatas(data);
                mAdapter.notifyDataSetChanged();

                // When the server reports no next page, the recycler is told the list has ended.
                if (!hasNext) {
                    mExchangeRecycler.setEnd();
                }

                mExchangeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                // Both flags are reset so the next swipe or load-more can retry.
                mIsRefreshing = false;
                mIsLoading = false;
                mExchangeRefresh.setRefreshing(false);
                showShortToast(e.getMessage());
            }

        });
    }

    /**
     * A progress dialog shows until either callback returns. Only code 0 takes the price off the
     * point balance; any other code just shows the server message.
     */
    private void exchange(final Product product, String goodsMsg) {
        startProgressDialog();

        // The product list is not reloaded after an exchange.
        LotteryApi.exchange(getActivity(), product.getId(), goodsMsg,
                new ManageCallBack<Message>() {

                    @Override
                    public void onSuccess(Message data, boolean hasNext) {
                        stopProgressDialog();
                        showShortToast(data.getMsg());
                        if (data.getCode() == 0) {
                            Converter.convertDelBalance((int) product.getPrice());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                    }
                });
    }

}
