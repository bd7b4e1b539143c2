/*
 * Lets the user pick friends to receive a push for a live session, then sends it. The friend list
 * comes from SocialApi, is grouped by a letter index from PinyinUtils and sorted, and is shown in
 * a sticky-header list where every friend starts selected. Selection is held twice: map is what
 * the activity hands the adapter, and isAllSelectArray is what sendPushFriend reads. The array is
 * reset on each load and overwritten by MapEvent posts. The push goes out through PushApi, and the
 * screen closes after a success or when a ToggleEvent arrives with enabled set.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.pinyin.PinyinUtils;
import com.bb.bang.adapter.LiveMainPushAdapter;
import com.bb.bang.event.ToggleEvent;
import com.bb.bang.event.MapEvent;
import com.bb.bang.api.SocialApi;
import com.bb.bang.api.PushApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送直播选择页面
 */
public class LiveMainPushActivity extends BaseActivity {

    private static final String TAG = "xxx";
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_friends)
    TextView tvFriends;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_Layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_live_push_header)
    RelativeLayout rlLivePushHeader;
    @BindView(R.id.ll_header_and_search)
    LinearLayout llHeaderAndSearch;
    @BindView(R.id.cb_push)
    CheckBox checkBox;
    @BindView(R.id.rbtn_push_sq)
    CheckBox checkBoxsq;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    /**
     * Friends in display order; a position in this list is a key of map and an index of
     * isAllSelectArray.
     */
    private LinkedList<User> usersArray;
    private boolean mIsRefreshing;
    private boolean mIsLoading;
    private boolean mHasMore;
    private LinearLayoutManager mLinearLayoutManager;
    private LiveMainPushAdapter mAdapter;
    private String liveId;
    private String mCircleId;
    /**
     * Per-position selection that sendPushFriend reads; true means the friend at that position is
     * selected.
     */
    private boolean[] isAllSelectArray;
    private HashMap<Integer,Boolean> isAllSelectmap;
    private boolean includeCircle;
    private String circleName;
    @BindView(R.id.ll_send_parent)
    LinearLayout llSendParent;
    /**
     * Position-to-selected map handed to the adapter; a new one is built on every successful load.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * Created on the main thread, so its posted tasks run there.
     */
    private Handler handler =new Handler();
    private Handler mhandler =new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_main_push;
    }
    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void initWidget() {
        // The two id extras read here are passed on to the search screen by toSearch under the
        // same keys.
        Bundle bundle = getIntent().getExtras();
        liveId = bundle.getString("cliveId");
        mCircleId = bundle.getString("circleTag");
        circleName = bundle.getString("circleName");
        tvCircleName.setText(circleName);
        // The swipe layout is set up first, so its refresh listener and spinner already exist when
        // initRecycerView starts the first load.
        initSwipeLayout();
        initRecycerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doAfterSetContentView.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAllSelect(MapEvent event){
        isAllSelectmap = event.getMap();
        if (isAllSelectArray==null){
            isAllSelectArray =new boolean[isAllSelectmap.size()];
        }
        for(Integer key : isAllSelectmap.keySet()){
            isAllSelectArray[key] = isAllSelectmap.get(key);
            Log.e(TAG, "isAllSelectmap: "+key+ isAllSelectmap.get(key) );
        }
        if (useLoop(isAllSelectArray, false)) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchFriendBack(ToggleEvent event){
        Log.e(TAG, "searchFriendBack: "+event.getEnabled() );
        if (event.getEnabled()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
    @OnClick({R.id.search_container,R.id.cb_push,R.id.all_circle_member,R.id.tv_push_msg})
    void setBackBtn(View view) {
        switch (view.getId()) {
            case R.id.tv_push_msg://推送
                sendPushFriend();
                break;
            case R.id.search_container://搜索好友
                toSearch();
                break;
            case R.id.cb_push:
                mAdapter.isFirst=false;
                // A CheckBox flips its own state before the click arrives here, so isChecked is
                // already the new state, and every loaded position is set to it.
                if (checkBox.isChecked()) {
                    for (int i=0;i<usersArray.size();i++){
                        map.put(i,true);
                    }
                    checkBox.setChecked(true);
                }else {
                    for (int i=0;i<usersArray.size();i++){
                        map.put(i,false);
                    }
                    checkBox.setChecked(false);
                }
                // Passes the rebuilt map to the adapter so the rows show the new selection.
                mAdapter.addMaps(map);
                break;
            case R.id.all_circle_member:
                // Toggles the whole-circle option; its state is read only when the push is sent.
                if (!checkBoxsq.isChecked()){
                    checkBoxsq.setChecked(true);
            }else {
                    checkBoxsq.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the uids of the selected friends, each followed by a comma. With selections at 0 and
     * 2 over uids u1, u2, u3 the string is "u1,u3,". With nothing selected it is empty.
     */
    private void sendPushFriend() {
        StringBuffer stringBuffer =new StringBuffer();
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // Only positions present in both isAllSelectArray and usersArray are read.
        for (int i=0;isAllSelectArray!=null && usersArray!=null && i<isAllSelectArray.length && i<usersArray.size();i++){
            if (isAllSelectArray[i]){
                stringBuffer.append(usersArray.get(i).getUid()).append(",");
            }
        }
        startProgressDialog(R.string.push_msg);
         // The whole-circle flag is taken from checkBoxsq at the moment of sending.
         includeCircle = checkBoxsq.isChecked();
        PushApi.pushLiveToUser(this,uid, liveId,mCircleId, String.valueOf(stringBuffer), includeCircle, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean hasMore) {
                // The result is cast to Message, and its text is shown in the toast.
                showResult((Message)result,hasMore);
            }

            private void showResult(Message result, boolean hasMore) {
                ToastUitl.show(result.getMsg(), Toast.LENGTH_LONG);
                // The progress dialog is stopped and the screen closed 500 ms later, on the
                // main-thread handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        onBackPressed();
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Exception e) {
                // On failure only the dialog is stopped, so the screen stays open with the current
                // selection.
                stopProgressDialog();
                ToastUitl.show("推送失败"+e, Toast.LENGTH_LONG);
            }
        });
    }


    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
        finish();
    }

    /**
     * 判断数组中是否包含某布尔值
     *
     * @param arr     布尔数组
     * @param targetValue 判断元素
     * @return 包含, 返回true; 不包含, 返回false
     */
    public static boolean useLoop(boolean[] arr, boolean targetValue) {
        // Returns on the first match; an empty array yields false.
        for (boolean s : arr) {
            if (s == targetValue)
                return true;
        }
        return false;
    }


    private void toSearch() {
        // Carries the live id and circle tag under the same keys that initWidget reads.
        Bundle bundle  = new Bundle();
        bundle.putString("cliveId",liveId);
        bundle.putString("circleTag",mCircleId);
        startActivity(SearchFriendActivity.class,bundle);
    }

    private void initSwipeLayout() {
        tvSearch.setText("按姓名搜索");
        // The spinner scales in as it moves from 20 px above the top to 100 px down.
        swipeRefreshLayout.setProgressViewOffset(true,-20 ,100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag ignores a pull while a refresh is still pending. onResult uses it to
                // clear old rows first, and onError resets it.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner for the load that initRecycerView starts. Any result or an error
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);



    }

    private void initRecycerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);


        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new LiveMainPushAdapter(this);
        // The adapter must exist before initData, because the load callbacks write into it.
        initData();
        mRecyclerView.setAdapter(mAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,DividerItemDecoration.VERTICAL));
        // The sticky-header decoration caches headers, so a full data change clears that cache and
        // the headers match the new rows.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }



    private void initData() {
        //获取好友列表
        SocialApi.loadFriendsList(this, "", new DefaultManageCallBack<List<User>>() {
            @Override
            public void onError(Exception e) {
                // On error the send bar is hidden and the loading flags reset, so a later pull can
                // start a new load.
                llSendParent.setVisibility(View.GONE);
                mIsLoading = mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResult(List<User> data, boolean hasMore, Object... prexUrl) {
                // Each result replaces map and usersArray instead of adding to them.
                map =new HashMap<>();
                usersArray = new LinkedList<>();

                long[] longArr =new long[data.size()];
                // A pull-to-refresh clears the old rows before the new ones are inserted.
                if (mIsRefreshing) {
                    mAdapter.clearDatas();
                    mIsRefreshing = false;
                }
                if (!data.isEmpty()) {
                    for (int j = 0; j < data.size(); j++) {
                        data.get(j).setItemType(0);
                        // Sets the user's header type from the letter index; longArr then holds
                        // one header type per user, in data order.
                        getItemHeaderType(PinyinUtils.getLetterIndexMap(),data.get(j));
                        longArr[j] =data.get(j).getHeaderType();
                    }
                    // sortArr sorts longArr in place and returns the same array, so longArr below
                    // is already in sorted order. For example, header types [3,1,3] sort to
                    // [1,3,3]. Value 1 adds the second user, the first 3 adds the first and third
                    // users, and the repeated 3 adds nothing because of the contains check.
                    long[] sorInt = sortArr(longArr);
                    //按排序后的首字母顺序填充集合，防止数据重复
                    for (int i = 0; i < sorInt.length; i++) {
                        for (int j = 0; j < data.size(); j++) {
                            if (longArr[i] ==data.get(j).getHeaderType()) {
                                if (!usersArray.contains(data.get(j)))
                                    usersArray.add(data.get(j));
                            }
                        }
                    }

                    //默认全选
                    for (int i=0;i<usersArray.size();i++){
                        map.put(i,true);
                    }
                    tvFriends.setText(usersArray.size()+"个好友");
                    mIsLoading = false;
                    mHasMore = hasMore;
                    mAdapter.addMaps(map);
                    // The first extra callback argument is used as the URL prefix for the adapter
                    // and must be present.
                    mAdapter.setUrlPrefix(prexUrl[0].toString());
                    mAdapter.notifyInsert(usersArray);
                    //设置加载状态完成
                    swipeRefreshLayout.setRefreshing(false);
                    // Kept only if already the same size. Each loaded position then starts
                    // selected, matching map.
                    if (isAllSelectArray == null || isAllSelectArray.length != usersArray.size()) {
                        isAllSelectArray = new boolean[usersArray.size()];
                    }
                    for (int i =0; i < usersArray.size(); i++) {
                        isAllSelectArray[i]=true;
                    }
                }
                // Also runs for an empty list, so the spinner stops and the send bar shows even
                // with no friends.
                swipeRefreshLayout.setRefreshing(false);
                llSendParent.setVisibility(View.VISIBLE);
            }

        });
    }
    /**
     * Sets the user's header type to the value whose key equals the first letter of the name. If
     * no key matches, the header type is left as it was.
     */
    public void getItemHeaderType(Map<String, Long> map,User user) {
        for (String value : map.keySet()) {
            if (PinyinUtils.getFirstLetter(user.getName()).equals(value) || value.equals(PinyinUtils.getFirstLetter(user.getName()))) {
                user.setHeaderType(map.get(value));
                break;
            }
        }
    }
    /**
     * 升序排序 * * @param arr * @return
     */
        public static long[] sortArr(long[] arr) {
            long temp;
            int len = arr.length;//优化下，arr.length 只需计算一次即可
            for (int i = 0; i < len - 1; i++) {
                for (int j = i+1; j < len; j++) {
                    if (arr[i] > arr[j]) {
                        temp = arr[i];
                        arr[i] = arr[j];
                        arr[j] = temp;
                    }
                }

            }
            return arr;
        }
}
