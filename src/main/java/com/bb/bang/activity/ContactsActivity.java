/*
 * Shows a paged list of users whose source and title depend on the "contacts_type" extra, and lets
 * the viewer act on a tapped user through a popup option window. initWidget reads the extras and
 * builds the dialogs, the swipe layout and the list, then starts the first load. initData sends
 * each load to a per-type loader, and each loader's callback ends in handleSuccess or handleError.
 * Paging relies on the shared flags mIsRefreshing and mIsLoading and on a cursor. Circle actions
 * go through one confirm dialog whose listener is swapped per action and which reads
 * mClickPosition, while search text arrives as a TextEvent over EventBus.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.AppConstants;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.ContactsAdapter;
import com.bb.bang.adapter.holders.SearchFocusViewHolder;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.dialog.UserOptionWindow;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.event.SetBangBossEvent;
import com.bb.bang.event.TextEvent;
import com.bb.bang.jm.ChatActivity;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子联系人
 */
public class ContactsActivity extends BaseActivity{

    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    @BindView(R.id.contact_recycler)
    RecyclerView mContactRecycler;

    @BindView(R.id.contact_swipe_refresh)
    SwipeRefreshLayout mContactSwipeRefresh;

    @BindView(R.id.title_right)
    TextView mTitleRight;

    /**
     * Picks the title, the loader and the option menu. initWidget and initData handle 0, 1, 2, 5,
     * 6, 7 and 8; any other value leaves the title unset and makes initData load nothing.
     */
    private int mContactType;

    /**
     * Viewer's role from the extras. Values 1 to 3 mark the adapter as joined for types 0 and 5,
     * type 5 passes it to the option window, and 2 blocks removing members whose role is 1 or 2.
     */
    private int mRole;

    /**
     * Set only for types 0 and 5, and used by every CircleApi call on this screen.
     */
    private String mCircleId;

    /**
     * Set only for types 1 and 2; only the like-list request reads it.
     */
    private String mRecentId;

    /**
     * hasMore from the latest successful page; the scroll listener loads more only while it is
     * true.
     */
    private boolean mHasMore;

    /**
     * True from refresh() until a callback arrives. It blocks overlapping refreshes and makes
     * handleSuccess clear the old rows before inserting the new ones.
     */
    private boolean mIsRefreshing;

    /**
     * Set when scrolling reaches the end and cleared by either callback. While it is true,
     * getLastId returns the last row's id instead of "".
     */
    private boolean mIsLoading;

    private ContactsAdapter mAdapter;

    private UserOptionWindow mUserOptionWin;

    /**
     * Adapter index of the last tapped row that could be acted on. setManager, setBoss and
     * removeCircleMember read it only when the confirm dialog is accepted.
     */
    private int mClickPosition;

    /**
     * A single dialog serves three actions. Its confirm listener is replaced just before each
     * show, so confirming runs the action that was picked last.
     */
    private AlertDialog mAdminAlertDlg;

    private AlertDialog.OnConfirmClickListener mSetBossListener;

    private AlertDialog.OnConfirmClickListener mSetManagerListener;

    private AlertDialog.OnConfirmClickListener mManagerMemberListener;

    /**
     * Paging cursor used only by the circle-member request. refresh() resets it to "" to start
     * from the first page, and initContact moves it forward from each response.
     */
    private String mLastId = "";

    /**
     * Search key sent only by initContact; the other list types refresh without it. It stays null
     * until the first TextEvent.
     */
    private String mKey;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means search events are only delivered
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initWidget() {
        // Without extras the type and role stay 0 and the circle id stays null, so initData still
        // runs the circle-member loader.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            mContactType = bundle.getInt("contacts_type");
            mRole = bundle.getInt("role");
            if(mContactType == 0) {
                mCircleId = bundle.getString("circle_id");
                mHeaderTitle.setText(R.string.contacts);
            } else if(mContactType == 1) {
                mRecentId = bundle.getString("recent_id");
                mHeaderTitle.setText(R.string.praise_num_title);
            } else if(mContactType == 2) {
                mRecentId = bundle.getString("recent_id");
                mHeaderTitle.setText(R.string.reward_title);
            } else if(mContactType == 5) {
                mCircleId = bundle.getString("circle_id");
                mHeaderTitle.setText(R.string.member_manage);
            } else if(mContactType == 7){
                mHeaderTitle.setText(R.string.fans);
                // The right-side label mirrors the cached follow state of the current user: 1
                // shows the forbid text, anything else shows the cancel text. forbidOrCancel flips
                // both together.
                if(BangApplication.getAppContext().getCurrentUser().getFollowState() == 1) {
                    mTitleRight.setText(R.string.forbid_follow);
                } else {
                    mTitleRight.setText(R.string.cancel_forbid);
                }
            } else if(mContactType == 6){
                mHeaderTitle.setText(R.string.atten);
            } else if(mContactType == 8){
                mHeaderTitle.setText(R.string.my_friend);
                mTitleRight.setText(R.string.friend_request);
            }
        }
        // Order matters: initRecyclerView creates mAdapter, which the load callbacks started by
        // initData write into. The first load sets neither paging flag, so its rows are appended
        // to the empty adapter.
        initOptionDlg();
        initSwipeLayout();
        initRecyclerView();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.title_right})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                // The right-side title button only does something for types 7 and 8.
                if(mContactType == 7) {
                    forbidOrCancel();
                } else if(mContactType == 8) {
                    toAuditFriendRequest();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(TextEvent event) {
        // The key is stored even if a refresh is already running and the new request is skipped,
        // so the next load picks it up.
        mKey = event.text;
        refresh();
    }


    private void initOptionDlg() {
        // mWinItemClickListener is a field initializer, so it has already been assigned when the
        // window is built here.
        mUserOptionWin = new UserOptionWindow(this, mWinItemClickListener);
        mAdminAlertDlg = new AlertDialog(this);
        mSetManagerListener = new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                setManager();
            }
        };
        mSetBossListener = new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                setBoss();
            }
        };
        mManagerMemberListener = new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                removeCircleMember();
            }
        };
    }

    /**
     * Runs when the admin dialog is confirmed. Null rows and rows of item type 12 are skipped,
     * matching the tap filter. If the member's role is 2 the manager role is removed, otherwise it
     * is granted.
     */
    private void setManager() {
        final User user = mAdapter.getData(mClickPosition);
        if (user != null && user.getItemType() != 12) {
            if(user.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                showShortToast("您是圈主，无需设置成管理员！");
            } else if(user.getRole() == 2) {
                removeManager(user);
            } else {
                addManager(user);
            }
        }
    }

    /**
     * On code 0 the member gets role 2 and is written back at mClickPosition. The list is then
     * re-sorted and fully notified, which also fires the observer that invalidates the sticky
     * headers. The server message is shown whatever the code.
     */
    private void addManager(final User user) {
        startProgressDialog();
        CircleApi.setCircleManager(this, mCircleId, user.getUid(), new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isCache) {
                handleResult((Message) o, isCache);
            }

            public void handleResult(Message message, boolean isCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if(message.getCode() == 0) {
                    user.setRole(2);
                    mAdapter.setData(mClickPosition, user);
                    mAdapter.sortMember();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ContactsActivity.this.showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Mirrors addManager, except that on code 0 the member's role becomes 3.
     */
    public void removeManager(final User user) {
        startProgressDialog();
        CircleApi.removeCircleManager(this, mCircleId, user.getUid(), new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isCache) {
                handleResult((Message) o, isCache);
            }

            public void handleResult(Message message, boolean isCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if(message.getCode() == 0) {
                    user.setRole(3);
                    mAdapter.setData(mClickPosition, user);
                    mAdapter.sortMember();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ContactsActivity.this.showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Transfers the owner role to the tapped member. Choosing oneself shows an alert and sends no
     * request.
     */
    private void setBoss() {
        final User user = mAdapter.getData(mClickPosition);
        if (user != null && user.getItemType() != 12) {
            String userId = user.getUid();
            if(userId.equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                showAlert(R.string.owener_already, null);
            } else {
                startProgressDialog();
                CircleApi.setCircleChief(this, mCircleId, userId, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object o, boolean isCache) {
                        handleResult((Message) o, isCache);
                    }

                    public void handleResult(Message message, boolean isCache) {
                        stopProgressDialog();
                        showShortToast(message.getMsg());
                        if(message.getCode() == 0) {
                            // After a successful transfer a SetBangBossEvent is created, and the
                            // screen closes once the prompt is confirmed.
                            EventBus.getDefault().post(new SetBangBossEvent());
                            showAlert(R.string.move_owener_success, new PromptDialog.OnConfirmClickListener() {
                                @Override
                                public void confirm() {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        ContactsActivity.this.showShortToast(R.string.net_error);
                    }
                });
            }
        }
    }

    /**
     * A viewer with role 2 is refused locally, before any request, when the target's role is 1 or
     * 2. On success the row at mClickPosition is removed. The error path shows the exception
     * message instead of the generic network text.
     */
    private void removeCircleMember() {
        final User user = mAdapter.getData(mClickPosition);
        if (user != null && user.getItemType() != 12) {
            int role = user.getRole();
            if(mRole == 2 && (role == 2 || role == 1)) {
                showAlert(R.string.no_permission, null);
                return;
            }
            startProgressDialog();
            CircleApi.removeCircleMember(this, mCircleId, user.getUid(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isCache) {
                    handleResult((Message) o, isCache);
                }

                public void handleResult(Message message, boolean isCache) {
                    stopProgressDialog();
                    if(message.getCode() == 0) {
                        mAdapter.delete(mClickPosition);
                        showAlert(R.string.remove_done, null);
                    } else {
                        showShortToast(message.getMsg());
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    ContactsActivity.this.showShortToast(e.getMessage());
                }
            });
        }
    }

    private void initSwipeLayout() {
        // The spinner scales as it appears and moves from -20 to 100 pixels. Setting it refreshing
        // here shows it during the first load, and handleSuccess or handleError hide it.
        mContactSwipeRefresh.setProgressViewOffset(true, -20, 100);
        mContactSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mContactSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mContactSwipeRefresh.setRefreshing(true);
    }

    /**
     * The guard stops overlapping refreshes. Only mLastId is reset here; the other loaders get ""
     * from getLastId as long as mIsLoading is false.
     */
    private void refresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mLastId = "";
            initData();
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContactRecycler.setLayoutManager(layoutManager);
        mContactRecycler.setHasFixedSize(true);
        mAdapter = new ContactsAdapter(this);
        // Only the member lists, types 0 and 5, mark the adapter as joined, and only for roles 1,
        // 2 and 3.
        if((mContactType == 0 || mContactType == 5) &&
                (mRole == 1 || mRole == 2 || mRole == 3)) {
            mAdapter.setIsJoin(true);
        }
        mContactRecycler.setAdapter(mAdapter);

        // Sticky section headers come from the adapter. Only onChanged is observed, so the headers
        // are rebuilt after notifyDataSetChanged.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mContactRecycler.addItemDecoration(headersDecor);
        mContactRecycler.addItemDecoration(new RecyclerViewDivider(this, 1));

        // Refresh sticky headers whenever the adapter data changes
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        mContactRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is visible. For example, with 20 rows, last visible
                // index 19 gives 19 + 1 = 20, which equals the item count. Any scroll event at the
                // bottom qualifies, so the flags below stop duplicate loads.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    // 正在下拉刷新时不加载更多数据
                    if(!mContactSwipeRefresh.isRefreshing()) {
                        if (mHasMore && !mIsLoading) {
                            // The flag is set before initData so that getLastId returns the last
                            // row's id and further scroll events do not start a second request.
                            mIsLoading = true;
                            initData();
                        }
                    }
                }
            }
        });

        // While dragging, if the top child's tag is the search holder, the soft keyboard is hidden
        // for its edit field. Returning false lets the list keep handling the touch and scroll.
        mContactRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE ) {
                    View topView = mContactRecycler.getChildAt(0);
                    if (topView != null) {
                        Object tag = topView.getTag();
                        if(tag != null && tag instanceof SearchFocusViewHolder) {
                            SearchFocusViewHolder holder = (SearchFocusViewHolder) tag;
                            Toolkit.hideSoftInput(ContactsActivity.this, holder.getSearchEdt());
                        }
                    }

                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping your own row opens your home page. Type 5 shows the option window with
                // the viewer's role; the other types show it without the role. Item type 12 rows
                // ignore taps.
                User user = mAdapter.getData(position);
                if (user != null && user.getItemType() != 12) {
                    mClickPosition = position;
                    if(user.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", user.getUid());
                        startActivity(PersonalHomePageActivity.class, bundle);
                    } else if(mContactType == 5) {
                        mUserOptionWin.show(user, mContactType, mRole);
                    } else {
                        mUserOptionWin.show(user, mContactType);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Every type routes to one loader. The circle types 0 and 5 share initContact, and the other
     * loaders page through getLastId.
     */
    private void initData() {
        if(mContactType == 0 || mContactType == 5) {
            initContact();
        } else if(mContactType == 1) {
            initPraised();
        } else if(mContactType == 2) {
            initReward();
        } else if(mContactType == 7) {
            initFans();
        } else if(mContactType == 6) {
            initFollow();
        } else if(mContactType == 8) {
            initFriend();
        }
    }

    private void initContact() {
        // args[0] is used as the adapter's URL prefix and args[1] as the next cursor. When the
        // cursor is null, mLastId keeps its previous value, so the next page request reuses it.
        CircleApi.getCircleMembers(this, mCircleId, mLastId, mKey, new DefaultManageCallBack<List<User>>() {
            @Override
            public void onResult(List<User> users, boolean hasMore, Object... args) {
                mAdapter.setUrlPrefix(args[0].toString());
                Object nextId = args[1];
                if(nextId != null) {
                    mLastId = nextId.toString();
                }
                handleSuccess(users, hasMore);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * On the first load and on refresh the cursor is "", and during load-more it is the last row's
     * id.
     */
    private void initPraised() {
        String lastId = getLastId();
        MessageApi.getLikeList(this, mRecentId, lastId, new DefaultManageCallBack<List<User>>() {
            @Override
            public void onResult(List<User> o, boolean hasMore, Object... args) {
                mAdapter.setUrlPrefix(args[0].toString());
                handleSuccess(o, hasMore);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    private void initReward() {

    }

    /**
     * Follow list; unlike initFans, no user id is sent.
     */
    private void initFollow() {
        SocialApi.loadFollows(this, getLastId(), new DefaultManageCallBack<List<User>>() {
            @Override
            public void onResult(List<User> o, boolean hasMore, Object... args) {
                mAdapter.setUrlPrefix(args[0].toString());
                handleSuccess(o, hasMore);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    private void initFans() {
        // Fan list for the cached current user, paged by the last row's id.
        SocialApi.loadFans(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                getLastId(), new DefaultManageCallBack<List<User>>() {
                @Override
                public void onResult(List<User> o, boolean hasMore, Object... args) {
                    mAdapter.setUrlPrefix(args[0].toString());
                    handleSuccess(o, hasMore);
                }

                @Override
                public void onError(Exception e) {
                    handleError(e);
                }
            });
    }

    private void initFriend() {
        // Friend list, paged the same way as the follow list.
        SocialApi.loadFriends(this, getLastId(), new DefaultManageCallBack<List<User>>() {
            @Override
            public void onResult(List<User> o, boolean hasMore, Object... args) {
                mAdapter.setUrlPrefix(args[0].toString());
                handleSuccess(o, hasMore);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * On refresh the old rows are cleared before the insert; on load-more the new rows are
     * appended. For example, a refresh returning 15 users with hasMore true clears the list,
     * inserts 15 rows and keeps paging enabled.
     */
    private void handleSuccess(List<User> users, boolean hasMore) {
        if (mIsRefreshing) {
            mIsRefreshing = false;
            mAdapter.clearDatas();
        } else if (mIsLoading) {
            mIsLoading = false;
        }
        mHasMore = hasMore;
        mAdapter.notifyInsertMoreFinish(users, hasMore);
        mContactSwipeRefresh.setRefreshing(false);
    }

    /**
     * Only the refresh and loading flags and the spinner are reset. The rows already shown stay.
     */
    private void handleError(Exception e) {
        // The exception message is shown as the toast text.
        showShortToast(e.getMessage());
        if (mIsRefreshing) {
            mIsRefreshing = false;
        }
        mIsLoading = false;
        mContactSwipeRefresh.setRefreshing(false);
    }

    /**
     * Returns "" unless a load-more is running. During load-more it returns the last adapter row's
     * getId(), or "" if the adapter has no last row.
     */
    private String getLastId() {
        String lastId = "";
        if (mIsLoading) {
            User user = mAdapter.getLastData();
            if(user != null) {
                lastId = user.getId();
            }
        }
        return lastId;
    }

    /**
     * Builds a new prompt each time; a null listener is passed through to it as is.
     */
    private void showAlert(int resId, PromptDialog.OnConfirmClickListener listener) {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setOnConfirmClickListener(listener);
        dialog.show(resId);
    }

    /**
     * Dismisses the option window before dispatching on the clicked button's id. Ids not listed
     * here do nothing.
     */
    private View.OnClickListener mWinItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mUserOptionWin.dismiss();
            switch (v.getId()) {
                case R.id.chat_btn:
                    chat();
                    break;
                case R.id.main_page_btn:
                    seeMainPage();
                    break;
                case R.id.delete_btn:
                    delFriend();
                    break;
                case R.id.cancel_follow_btn:
                    cancelFollow();
                    break;
                case R.id.black_btn:
                    addBlack();
                    break;
                case R.id.set_admin_btn:
                    setAdmin();
                    break;
                case R.id.move_owner_btn:
                    moveOwner();
                    break;
                case R.id.del_member_btn:
                    delMember();
                    break;
                case R.id.set_gag_btn:
                    setGag();
                    break;
            }
        }
    };

    /**
     * The chat target is AppConstants.CHAT_USER_PREFIX followed by the user's uid, and the name
     * becomes the conversation title.
     */
    private void chat() {
        User user = mUserOptionWin.getUser();
        if(user != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("conv_title", user.getName());
            intent.putExtra("targetId", AppConstants.CHAT_USER_PREFIX + user.getUid());
            intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
            startActivity(intent);
        }
    }

    private void seeMainPage() {
        User user = mUserOptionWin.getUser();
        if(user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", user.getUid());
            startActivity(PersonalHomePageActivity.class, bundle);
        }
    }

    /**
     * The row is found with indexOfData when the response arrives, not by a stored position. It is
     * deleted only on code 0 and only when the user is still found.
     */
    private void delFriend() {
        final User user = mUserOptionWin.getUser();
        if(user != null) {
            startProgressDialog();
            SocialApi.deleteFriend(this, user.getUid(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isCache) {
                    handleResult((Message) o, isCache);
                }

                public void handleResult(Message message, boolean isCache) {
                    stopProgressDialog();
                    ToastUitl.showShort(message.getMsg());
                    int index = mAdapter.indexOfData(user);
                    if(message.getCode() == 0 && index >= 0) {
                        mAdapter.delete(index);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    ToastUitl.showShort(R.string.net_error);
                }
            });
        }
    }

    /**
     * Same pattern as delFriend: on code 0 the row is looked up and removed if it is still in the
     * adapter.
     */
    private void cancelFollow() {
        final User user = mUserOptionWin.getUser();
        if(user != null) {
            startProgressDialog();
            SocialApi.followUser(this, user.getUid(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isCache) {
                    handleResult((Message) o, isCache);
                }

                public void handleResult(Message message, boolean isCache) {
                    showShortToast(message.getMsg());
                    stopProgressDialog();
                    int index = mAdapter.indexOfData(user);
                    if(message.getCode() == 0 && index >= 0) {
                        mAdapter.delete(index);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void addBlack() {
        final User user = mUserOptionWin.getUser();
        if(user != null) {
            startProgressDialog();
            SocialApi.blockFollowUser(this, user.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isCache) {
                    handleResult((Message) o, isCache);
                }

                public void handleResult(Message message, boolean isCache) {
                    showShortToast(message.getMsg());
                    stopProgressDialog();
                    if(message.getCode() == 0) {
                        int black = user.getBlack();
                        // Flips the flag between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
                        user.setBlack((black + 1) % 2);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * The confirm text depends on the member's current role: role 2 gets the remove-admin text,
     * any other role the set-admin text. On confirm, setManager acts on the row at mClickPosition.
     */
    private void setAdmin() {
        User user = mUserOptionWin.getUser();
        if(user != null) {
            if(user.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                showAlert(R.string.owener_already, null);
            } else {
                mAdminAlertDlg.setOnConfirmClickListener(mSetManagerListener);
                String confirmText;
                if(user.getRole() == 2) {
                    confirmText = String.format(getString(R.string.remove_admin_confirm), user.getName());
                } else {
                    confirmText = String.format(getString(R.string.set_admin_confirm), user.getName());
                }
                mAdminAlertDlg.show(confirmText);
            }
        }
    }

    /**
     * Asks for confirmation before setBoss runs. Choosing oneself only shows an alert.
     */
    private void moveOwner() {
        User user = mUserOptionWin.getUser();
        if(user != null) {
            if(user.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                showAlert(R.string.owener_already, null);
            } else {
                mAdminAlertDlg.setOnConfirmClickListener(mSetBossListener);
                mAdminAlertDlg.show(String.format(getString(R.string.set_boss_confirm), user.getName()));
            }
        }
    }

    /**
     * Asks for confirmation before removeCircleMember runs. Removing oneself is refused with an
     * alert.
     */
    private void delMember() {
        User user = mUserOptionWin.getUser();
        if(user != null) {
            if(user.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                showAlert(R.string.cant_remove_myself, null);
            } else {
                mAdminAlertDlg.setOnConfirmClickListener(mManagerMemberListener);
                mAdminAlertDlg.show(String.format(getString(R.string.remove_member_confirm), user.getName()));
            }
        }
    }

    private void setGag() {
        final User user = mUserOptionWin.getUser();
        if(user != null) {
            startProgressDialog();
            // The request asks for the opposite of the current gag state. The local flag changes
            // only after code 0.
            final boolean gagFlag;
            if(!user.isGag()) {
               gagFlag = true;
            } else {
                gagFlag = false;
            }
            CircleApi.setMemberGag(this, mCircleId, user.getUid(), gagFlag, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isCache) {
                    handleResult((Message) o, isCache);
                }

                public void handleResult(Message message, boolean isCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if(message.getCode() == 0) {
                        user.setGag(gagFlag);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void forbidOrCancel() {
        final User user = BangApplication.getAppContext().getCurrentUser();
        startProgressDialog();
        // Sends the opposite state: (1 + 1) % 2 = 0 and (0 + 1) % 2 = 1. On code 0 the cached
        // state and the label are flipped together, using the same mapping as initWidget.
        SocialApi.limitFans(this, (user.getFollowState() + 1) % 2, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isCache) {
                handleResult((Message) o, isCache);
            }

            public void handleResult(Message message, boolean isCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if(message.getCode() == 0) {
                    if(user.getFollowState() == 1) {
                        user.setFollowState(0);
                        mTitleRight.setText(R.string.cancel_forbid);
                    } else {
                        user.setFollowState(1);
                        mTitleRight.setText(R.string.forbid_follow);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private void toAuditFriendRequest() {
        // Opens the friend-request screen with no extras.
        startActivity(AuditFriendRequestActivity.class);
    }

}
