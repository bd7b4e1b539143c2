/*
 * Lets the user search friends by name and push a live session to the chosen ones. Pressing search
 * or Enter calls initData, which loads the whole friend list, keeps the users whose names contain
 * the keyword in uSers, and marks every one selected in isAllSelectArray and isAllmap before
 * filling the adapter. Selection changes arrive as MapEvent posts and overwrite isAllSelectArray
 * by position. The push button joins the uids of the selected positions of uSers, sends them with
 * liveId and mCircleId, and closes the page half a second later. EventBus registration lasts from
 * doAfterSetContentView to onDestroy.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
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
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索好友
 */
public class SearchFriendActivity extends BaseActivity {

    private static final int HISTORY_SIZE = 5;

    private static final long SEARCH_DELAY = 1000L;

    private static final String TAG = "xxx";
    @BindView(R.id.friends_recycler)
    RecyclerView friendsRecycler;
    @BindView(R.id.friends_swipe_refresh)
    SwipeRefreshLayout friendsSwipeRefresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete_etContent)
    ImageView ivDeleteEtContent;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.f_search_title)
    LinearLayout fSearchTitle;
    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;

    @BindView(R.id.tv_push_msg)
    TextView tvPushMsg;
    private LiveMainPushAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Runs the delayed close after a push; callbacks still queued on it are cleared before each
     * new search.
     */
    private Handler mHandler = new Handler();
    /**
     * Last map received from a MapEvent, from list position to selected flag.
     */
    private HashMap<Integer, Boolean> isAllSelectmap;
    /**
     * Holds true for positions 0 to uSers.size()-1 after each search with matches, and is handed
     * to the adapter as its starting selection.
     */
    private HashMap<Integer, Boolean> isAllmap;
    /**
     * Selection flag for each position of uSers, in the same order; reset to all true by each
     * search with matches and read by sendPushFriend.
     */
    private boolean[] isAllSelectArray;
    /**
     * Circle id read from the "circleTag" extra and sent with the push.
     */
    private String mCircleId;
    private boolean includeCircle;

    private String liveId;
    private LinkedList<String> uNames;//所有网络获取到的好友姓名
    private LinkedList<User> uSers;   //包含搜索关键词的用户
    private LinkedList<User> usersArray;  //网络所获取到的用户对象
    private boolean isFrist;


    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // The check prevents a second registration, because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }


    @Override
    protected void initWidget() {
        // getExtras() is used without a null check, so the caller must start this page with the
        // "cliveId" and "circleTag" extras.
        Bundle bundle = getIntent().getExtras();

        liveId = bundle.getString("cliveId");
        mCircleId = bundle.getString("circleTag");

        uNames = new LinkedList<>();
        uSers = new LinkedList<>();
        isAllmap = new HashMap<>();
        initSwipeLayout();

        initRecyclerView();


        etSearch.setOnEditorActionListener(new TextView
                .OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // IME_ACTION_SEARCH covers the keyboard's search key; the KeyEvent branch covers a
                // hardware Enter and takes only ACTION_DOWN, so one press runs one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getAction() ==
                                KeyEvent.ACTION_DOWN && event.getKeyCode() ==
                                KeyEvent.KEYCODE_ENTER)) {
                    String search = v.getText().toString();
                    mHandler.removeCallbacksAndMessages(null);

                    initData(search);
                    return true;

                }
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * @param mapEvent 接收好友选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAllSelect(MapEvent mapEvent) {
        isAllSelectmap = mapEvent.getMap();
        // The array is created here only when no search has built one, and it is sized to the map;
        // otherwise the array from initData is reused. Each key is written as an index, so every
        // key must be below the array's length. For example, {0:true, 1:false} sets positions 0
        // and 1.
        if (isAllSelectArray == null) {
            isAllSelectArray = new boolean[isAllSelectmap.size()];
        }

        //赋值已选中状态
        for (Integer integer : isAllSelectmap.keySet()) {
            isAllSelectArray[integer] = isAllSelectmap.get(integer);
            Log.e("xxx", "isAllSelectmap: " + integer + String.valueOf(isAllSelectmap.get(integer)));

        }

    }


    @OnClick({R.id.tv_push_msg, R.id.iv_delete_etContent, R.id.cancel_btn})
    public void onWidgetClick(View view) {
        switch (view.getId()) {

            // 执行推送
            case R.id.tv_push_msg:
                sendPushFriend();
                break;
            // 删除搜索框中的内容
            case R.id.iv_delete_etContent:
                deleteSearchEtContent();
                break;
            // 回退搜索页面
            case R.id.cancel_btn:

                onBackPressed();
                finish();
                break;

            default:
                ToastUitl.show("是不是哪里出问题了", Toast.LENGTH_SHORT);
                break;
        }
    }


    /**
     * 给好友发推送
     */
    private void sendPushFriend() {
        includeCircle = false;
        final StringBuffer buffer = new StringBuffer();
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();


        // Positions of uSers and isAllSelectArray line up, so the array must cover every position
        // of uSers. For example, uids u1, u2 and u3 with flags true, false, true give "u1,u3,"
        // with a trailing comma.
        for (int i = 0; i < uSers.size(); i++) {
            if (isAllSelectArray[i]) {

                String userId = uSers.get(i).getUid();
                buffer.append(userId).append(",");
            }
        }
        Log.e(TAG, "sendPushFriend: uids=" + buffer.toString() + "liveId" + liveId + "mCircleId" + mCircleId);
        startProgressDialog(R.string.push_msg);
        // The request runs asynchronously, and its callbacks only toast the server message or the
        // error.
        PushApi.pushLiveToUser(this, uid, liveId, mCircleId, buffer.toString(), includeCircle, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean hasMore) {
                Message mRes = (Message) o;
                showResultToast(mRes, hasMore);
            }

            @Override
            public void onError(Exception e) {
                ToastUitl.show("推送失败" + e, Toast.LENGTH_LONG);
            }

            public void showResultToast(Message message, boolean isThan) {
                ToastUitl.show(message.getMsg(), Toast.LENGTH_LONG);

            }
        });

        // The page closes 500 ms after sending, whatever the push result, and posts
        // ToggleEvent(true) just before finishing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                stopProgressDialog();
                EventBus.getDefault().post(new ToggleEvent(true));

                finish();
            }
        }, 500);
    }


    /**
     * 点击“删除”图标时，清空搜索框内容
     */
    private void deleteSearchEtContent() {
        // Hides the no-result text and restores the search hint as well as emptying the input.
        tvEmptySearch.setVisibility(View.GONE);
        etSearch.setHint("按名字搜索");
        if ((etSearch.getText() != null) && !etSearch.getText().equals("")) {

            etSearch.setText("");
        }


    }


    /**
     * 获取好友列表
     *
     * @param keyword 搜索关键字
     */
    private void initData(final String keyword) {
        startProgressDialog();
        // The full friend list is requested with an empty string argument, and the keyword filter
        // is applied to the result here.
        SocialApi.loadFriendsList(this, "", new DefaultManageCallBack<List<User>>() {

            @Override
            public void onResult(List<User> users, boolean hasMore, Object... obj) {

                usersArray = new LinkedList<>();

                // Every name is appended to uNames, which is not emptied between searches. The
                // test below only checks whether a name is present, so repeated names do not
                // change which users pass.
                for (User user : users) {

                    uNames.add(user.getName());
                }

                if (!uSers.isEmpty()) {  //当不为第一次搜索时先移除之前已经填充好的数据
                    uSers.clear();
                }
                // The match is a case-sensitive substring test, and an empty keyword matches every
                // name.
                List<String> ints = getmDataSub(keyword, uNames);

                if (!ints.isEmpty()) {


                    for (int i = 0; i < users.size(); i++) {  //原好友对象列表再过滤


                        // A user passes when its name is among the matches; the uSers.contains
                        // check stops the same user being added twice.
                        if (ints.contains(users.get(i).getName()) && !uSers.contains(users.get(i))) {

                            uSers.add(users.get(i));

                        }

                    }

                    if (!Toolkit.isEmpty(uSers)) {
                        // A fresh array sized to the matches replaces any earlier one, so a
                        // selection made before this search is reset to all selected.
                        isAllSelectArray = new boolean[uSers.size()];

                        //默认全部选中
                        for (int i = 0; i < uSers.size(); i++) {
                            isAllSelectArray[i] = true;
                        }

                    }


                    //构造状态集合
                    for (int i = 0; i < uSers.size(); i++) {
                        // For example, three matches put keys 0, 1 and 2 to true.
                        isAllmap.put(i, true);
                    }
                    mAdapter.isFirst = true;
                    mAdapter.addMaps(isAllmap);

                    // obj[0] is read without a check as the URL prefix, so the callback must pass
                    // at least one extra value whenever there are matches.
                    mAdapter.setUrlPrefix(obj[0].toString());

                    // Clearing first leaves only this search's users in the list.
                    mAdapter.clearDatas();
                    mAdapter.notifyInsert(uSers);

                    tvEmptySearch.setVisibility(View.GONE);
                    tvPushMsg.setVisibility(View.VISIBLE);
                } else {

                    // When no name matched, the push button is hidden, the empty-result text is
                    // shown and the list is emptied.
                    tvPushMsg.setVisibility(View.GONE);
                    tvEmptySearch.setVisibility(View.VISIBLE);
                    mAdapter.clearDatas();
                    mAdapter.notifyMoreFinish(false);
                }

                stopProgressDialog();

            }

            @Override
            public void onError(Exception e) {

                // On error only the dialog is closed, and the list and buttons keep their previous
                // state.
                stopProgressDialog();

            }
        });
        isFrist = true;
    }


    /**
     * 筛选包含搜索关键字的用户名字
     *
     * @param str 搜索关键字
     * @return 匹配的名字集合
     */
    private List<String> getmDataSub(String str, List<String> users) {
        List<String> list = new LinkedList<>();
        int count = users.size();
        for (int i = 0; i < count; i++) {
            // Keeps a name when it contains str as a case-sensitive substring. For example, str
            // "an" keeps "Zhang" and drops "Li".
            if (users.get(i).contains(str) || users.get(i).contains(str)) {
                Log.e(TAG, "getmDataSub: " + users.get(i));
                list.add(users.get(i));
            }

        }
        return list;
    }


    @OnClick({R.id.iv_delete_etContent})
    public void viewClick(View view) {
        // There are no cases, so this method does nothing; the same click also reaches
        // onWidgetClick, which does the clearing.
        switch (view.getId()) {

        }
    }


    private void initSwipeLayout() {

        // The spinner starts at -20 px and rests at 100 px, scaling as it appears.
        friendsSwipeRefresh.setProgressViewOffset(true, -20, 100);

        friendsSwipeRefresh.setColorSchemeResources(R.color.colorAccent);

        friendsSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        friendsSwipeRefresh.setRefreshing(false);

    }

    private void initRecyclerView() {

        mLinearLayoutManager = new LinearLayoutManager(this);
        friendsRecycler.setLayoutManager(mLinearLayoutManager);
        friendsRecycler.setHasFixedSize(true);

        mAdapter = new LiveMainPushAdapter(this);
        friendsRecycler.setAdapter(mAdapter);

        // Sticky section headers are taken from the adapter, which must implement the
        // sticky-headers adapter interface.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);

        friendsRecycler.addItemDecoration(headersDecor);

        // Draws a divider between rows of the vertical list.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL);
        friendsRecycler.addItemDecoration(divider);


        // Only full onChanged notifications rebuild the cached headers; range notifications leave
        // the cached headers as they were.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                headersDecor.invalidateHeaders();

            }
        });
    }

}
