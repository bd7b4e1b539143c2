/*
 * Shows one circle's detail page: a collapsing header with the circle's info, its action buttons
 * and its paged message list. initData picks coordinates, requests the circle, paints the header
 * through updateCircleInfo, then loadInfo fetches either the first message page or a single
 * placeholder item. The circle's role, join status, verification mode and live count decide which
 * buttons show and which screen each tap opens. The loaded circle (mCircle) is shared by every
 * handler, and each handler does nothing until it is set. Event-bus subscribers can replace the
 * circle, start a join or reload the list.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.MoreGuideDialog;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Converter;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleDetailActivity extends BaseRecentActivity {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    @BindView(R.id.more_btn)
    TextView mMoreBtn;

    @BindView(R.id.top_container)
    LinearLayout mTopContainer;

    @BindView(R.id.live_option_title)
    TextView mLiveOptionTitle;

    @BindView(R.id.apply_live)
    ImageView mApplyLiveBtn;

    @BindView(R.id.apply_join_btn)
    Button mApplyJoinBtn;

    @BindView(R.id.publish_btn)
    ImageView mPublishBtn;

    @BindView(R.id.circle_name_txt)
    TextView mCircleNameTxt;

    @BindView(R.id.circle_type_txt)
    TextView mCircleTypeTxt;

    @BindView(R.id.distance_txt)
    TextView mDistanceTxt;

    @BindView(R.id.circle_detail_txt)
    TextView mDetailTxt;

    @BindView(R.id.contact_container)
    LinearLayout mContactContainer;

    @BindView(R.id.invite_container)
    LinearLayout mInviteContainer;

    @BindView(R.id.check_in_container)
    LinearLayout mCheckContainer;

    @BindView(R.id.rank_container)
    LinearLayout mRankContainer;

    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;

    /**
     * Read from the launch extras under is_initial. When true, getOtherData shows the guide
     * dialog, and every message-list result passes the flag to the adapter.
     */
    private boolean mIsInit;

    /**
     * Set on each loadInfo call. It is true only for a role 0 viewer of a circle whose permission
     * is 1, and while it is true checkPermission returns false.
     */
    private boolean mIsLimit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // verticalOffset is 0 when the app bar is fully expanded and negative once it starts
        // collapsing. Pull-to-refresh is therefore enabled only while the header is fully open,
        // and a downward scroll of a collapsed header is not taken as a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

    }

    /**
     * Paints the header and the bottom buttons from mCircle and does nothing while it is null. It
     * runs after the circle request, after a CircleSelectEvent and after a direct join succeeds.
     */
    private void updateCircleInfo() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (role == 0) {
                mPublishBtn.setVisibility(View.GONE);
                mApplyJoinBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setText(R.string.apply_join);
            } else if (role == 3) {
                // A role 3 circle with joinStatus 0 only relabels the join button. Its visibility
                // and the publish button's visibility keep whatever state they had before.
                if (mCircle.getJoinStatus() == 0) {
                    mApplyJoinBtn.setText(R.string.applicant);
                } else {
                    mPublishBtn.setVisibility(View.VISIBLE);
                    mApplyJoinBtn.setVisibility(View.GONE);
                }
            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setVisibility(View.GONE);
            }

            // The label chosen here follows the same rules as checkLive. A positive live count
            // offers viewing, role 1 or 2 offers opening a live session, and any other role offers
            // applying for one.
            if (mCircle.getlCount() > 0) {
                mLiveOptionTitle.setText(R.string.see_live);
                mApplyLiveBtn.setImageResource(R.drawable.see_live_img);
            } else {
                if (role == 1 || role == 2) {
                    mLiveOptionTitle.setText(R.string.open_live);
                } else {
                    mLiveOptionTitle.setText(R.string.apply_live);
                }
                mApplyLiveBtn.setImageResource(R.drawable.apply_live_img);
            }

            mLiveOptionTitle.setVisibility(View.VISIBLE);
            mApplyLiveBtn.setVisibility(View.VISIBLE);
            ImageLoader.loadBackground(this, mCircle.getBgImg(), mTopContainer);
            mCircleNameTxt.setText(mCircle.getName());
            // The formatted circle code is appended after the name in the same TextView, so
            // setText must come first to clear any earlier text.
            mCircleNameTxt.append(String.format(getString(R.string.circle_code_str), mCircle.getCircleCode()));
            mCircleTypeTxt.setText(mCircle.getTagName());
            // getDis is formatted by Converter.convertDis before it is inserted into the distance
            // string resource.
            mDistanceTxt.setText(String.format(getString(R.string.distance), Converter.convertDis(mCircle.getDis())));
            mDistanceTxt.setVisibility(View.VISIBLE);
            mDetailTxt.setText(mCircle.getIntro());
            mContactContainer.setVisibility(View.VISIBLE);
            mInviteContainer.setVisibility(View.VISIBLE);
            mCheckContainer.setVisibility(View.VISIBLE);
            mRankContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event is acted on only when AppManager reports this activity class in the foreground. A
     * detail page in the background ignores it and starts no join.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event) {
        if (AppManager.getAppManager().isForeground(getClass())) {
            joinCircle();
        }
    }

    /**
     * Replaces the whole circle with the event's one and repaints the header. The message list is
     * not reloaded and mIsLimit keeps its value from the last loadInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        mCircle = event.circle;
        updateCircleInfo();
    }

    /**
     * Stops the refresh spinner, then calls the inherited refresh to reload the list so the newly
     * added item appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecent(AddRecentEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        refresh();
    }

    /**
     * The pending check runs before any verMode branch. For role 3 with joinStatus 0 only a toast
     * is shown and no request is sent. After that, verMode 3 refuses the join, 2 opens the
     * application screen, and any other value calls the join API.
     */
    private void joinCircle() {
        if (mCircle != null) {
            final int joinStatus = mCircle.getJoinStatus();
            if (mCircle.getRole() == 3 && joinStatus == 0) {
                showShortToast("申请已提交，请等待圈主审核！");
                return;
            }
            final int verMode = mCircle.getVerMode();
            if (verMode == 3) {
                showShortToast("该圈不允许任何人加入！");
            } else if (verMode == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyJoinActivity.class, bundle);
            } else {
                startProgressDialog();
                CircleApi.joinCircle(this, BangApplication.getAppContext().getCurrentUser().getUid(), mCircle.getId(), "", new ManageCallBack() {
                    @Override
                    public void onSuccess(Object result, boolean hasMore) {
                        Message message = (Message) result;
                        handleJoinResult(message, hasMore);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }

                    // The server message is toasted whatever the code. On code 0 with verMode 0,
                    // the circle is updated locally to role 3 and joinStatus 1 without a refetch,
                    // so updateCircleInfo hides the join button and shows publish. On code 0 with
                    // any other verMode (for example 1), only a prompt dialog appears and the role
                    // stays as it was.
                    public void handleJoinResult(Message result, boolean hasMore) {
                        stopProgressDialog();
                        showShortToast(result.getMsg());
                        if (result.getCode() == 0) {
                            if (verMode == 0) {
                                mCircle.setRole(3);
                                mCircle.setJoinStatus(1);
                                updateCircleInfo();
                                refresh();
                            } else {
                                new PromptDialog(CircleDetailActivity.this).show(getString(R.string.join_submit_wait_verify));
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void getOtherData(Bundle extras) {
        // The flag defaults to false when the key is absent. The guide dialog's button is routed
        // to more(), the same handler as the toolbar button, so it also does nothing until the
        // circle has loaded.
        mIsInit = extras.getBoolean("is_initial", false);
        if (mIsInit) {
            MoreGuideDialog moreGuideDialog = new MoreGuideDialog(this);
            moreGuideDialog.setOnMoreBtnClickListener(new MoreGuideDialog.OnMoreBtnClickListener() {
                @Override
                public void onClick() {
                    more();
                }
            });
            moreGuideDialog.show();
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    /**
     * Passes the whole circle as a Serializable under the key circle. It does nothing before the
     * circle has loaded.
     */
    @OnClick(R.id.more_btn)
    void more() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("circle", mCircle);
            startActivity(CircleMoreActivity.class, bundle);
        }
    }

    /**
     * Contact list and search are open to anyone once a circle is loaded. Invite and rank need
     * checkPermission and otherwise show a toast. Check-in does its own check and shows a dialog
     * instead. The live title and the live image share one handler.
     */
    @OnClick({R.id.publish_btn, R.id.apply_join_btn, R.id.apply_live,
            R.id.contact_container, R.id.invite_container, R.id.check_in_container, R.id.rank_container,
            R.id.search_container, R.id.live_option_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.publish_btn:
                checkPublish();
                break;
            case R.id.apply_join_btn:
                joinCircle();
                break;
            case R.id.live_option_title:
            case R.id.apply_live:
                checkLive();
                break;
            case R.id.contact_container:
                toContactList();
                break;
            case R.id.invite_container:
                if (checkPermission()) {
                    toInvite();
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;
            case R.id.check_in_container:
                checkIn();
                break;
            case R.id.rank_container:
                if (checkPermission()) {
                    Bundle bundle = new Bundle();
                    // mCircle is non-null here, because checkPermission returns true only when a
                    // circle is loaded.
                    bundle.putString("circle_id", mCircle.getId());
                    startActivity(RankListActivity.class, bundle);
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;
            case R.id.search_container:
                toSearch();
                break;
        }
    }

    /**
     * Returning true consumes the long press, so the publish button's click handler does not also
     * fire. Unlike the tap path, this one runs no checkPermission test and sends no urlPrefix.
     */
    @OnLongClick(R.id.publish_btn)
    boolean onLongClick() {
        if (mCircle == null) {
            return true;
        }
        Bundle bundle = new Bundle();
        // This passes getOldId, as text, under circle_id, while toPublish passes getId under the
        // same key.
        bundle.putString("circle_id", String.valueOf(mCircle.getOldId()));
        bundle.putInt("channelId", 1);
        startActivity(ReleaseHomeActivity.class, bundle);
        return true;
    }

    private void checkPublish() {
        if (checkPermission()) {
            toPublish();
        } else {
            showShortToast(R.string.not_circle_member);
        }
    }

    /**
     * Returns true only when a circle is loaded, access is not limited and the role is not 0.
     * mIsLimit is set in loadInfo on every load.
     */
    private boolean checkPermission() {
        boolean res = false;
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (!mIsLimit && role != 0) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Search type 1 together with the circle id opens search scoped to this circle.
     */
    private void toSearch() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("search_type", 1);
            bundle.putString("circle_id", mCircle.getId());
            startActivity(SearchActivity.class, bundle);
        }
    }

    private void toPublish() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putString("circle_id", mCircle.getId());
            // mUrlPrefix holds the value set by the latest message-list response. If the user
            // publishes before any page has loaded, the field's earlier value is passed.
            bundle.putString("urlPrefix", mUrlPrefix);
            bundle.putInt("channelId", 1);
            startActivity(ReleaseHomeActivity.class, bundle);
        }
    }

    private void toContactList() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("contacts_type", 0);
            bundle.putInt("role", mCircle.getRole());
            bundle.putString("circle_id", mCircle.getId());
            startActivity(ContactsActivity.class, bundle);
        }
    }

    private void toInvite() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_or_invite", 1);
            bundle.putSerializable("key_share_data", mCircle);
            startActivity(InviteActivity.class, bundle);
        }
    }

    /**
     * Only viewers who pass checkPermission call the sign API. Role 0 viewers, including those of
     * a limited circle, get a dialog instead. A successful check-in changes no local state: it
     * shows the server's message and writes a debug log.
     */
    private void checkIn() {
        if (mCircle != null) {
            boolean isTracer = checkPermission();
            if (isTracer) {
                String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                startProgressDialog();
                CircleApi.signCircle(this, mCircle.getId(), uid, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object result, boolean hasMore) {
                        Message message = (Message) result;
                        handleCheckInResult(message, hasMore);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }

                    public void handleCheckInResult(Message result, boolean hasMore) {
                        stopProgressDialog();
                        showShortToast(result.getMsg());
                        if (result.getCode() == 0) {
                            Logger.d("check in success");
                        }
                    }
                });
            } else {
                new PromptDialog(this).show(getString(R.string.only_member_can_check_in));
            }
        }
    }

    /**
     * A live count of 0 sends role 1 or 2 to the live management screen and everyone else to the
     * live application screen. Any positive count goes to toLive.
     */
    private void checkLive() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (mCircle.getlCount() == 0) {
                if (role == 1 || role == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ManageLiveActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyLiveActivity.class, bundle);
                }
            } else {
                toLive();
            }
        }
    }

    /**
     * live_type 0 together with the circle opens the combined live and dynamics screen.
     */
    private void toLive() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("live_type", 0);
            bundle.putSerializable("circle", mCircle);
            startActivity(FenvavelLiveAndDynamicActivity.class, bundle);
        }
    }

    /**
     * The tapped view's tag must hold a RecentInfo. Any other tag type throws a ClassCastException
     * on the cast.
     */
    @Override
    protected void showOptionWin(View view) {
        if (mCircle != null) {
            mOptionWindow.show(mCircle, (RecentInfo) view.getTag());
        }
    }

    /**
     * Both bottom buttons are hidden while the comment box is open, so they do not sit over it.
     */
    @Override
    protected void showCommentContainer() {
        super.showCommentContainer();
        mPublishBtn.setVisibility(View.GONE);
        mApplyJoinBtn.setVisibility(View.GONE);
    }

    /**
     * Restores the buttons after the comment box closes. A viewer who passes checkPermission gets
     * publish back, a role 0 viewer gets the join button back, and anyone else gets neither.
     */
    @Override
    protected void hideCommentContainer() {
        super.hideCommentContainer();
        if (checkPermission()) {
            mPublishBtn.setVisibility(View.VISIBLE);
        } else {
            if (mCircle != null && mCircle.getRole() == 0) {
                mApplyJoinBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The app bar is also expanded, with animation, so the header comes back into view together
     * with the top of the list.
     */
    @Override
    protected void scrollTop() {
        super.scrollTop();
        mAppBarLayout.setExpanded(true, true);
    }

    /**
     * Picks the coordinates, fetches the circle, and once the circle arrives loads the message
     * list. When the application holds no location but one is cached, it stores the converted
     * cached one and calls initData again, which takes the first branch if getLocation now returns
     * it. When nothing is cached, no request is made.
     */
    @Override
    protected void initData() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            final String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // On a failed fix use the cached location, or a fixed default position
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                LocationInfo locationInfo = HawkHelper.get("location");
                if (locationInfo != null) {
                    longitude = locationInfo.getLongitude();
                    latitude = locationInfo.getLatitude();
                } else {
                    longitude = 106.693382;
                    latitude = 26.581313;
                }
            }
            final AMapLocation msgLocation = new AMapLocation(location.getProvider());
            msgLocation.setLongitude(longitude);
            msgLocation.setLatitude(latitude);
            // The possibly adjusted coordinates are sent, so the distance shown in the header is
            // measured from the fallback position when one was used.
            CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude,
                    new ManageCallBack() {
                        @Override
                        public void onSuccess(Object result, boolean hasMore) {
                            Circle circle = (Circle) result;
                            handleCircle(circle, hasMore);

                        }

                        // A failed circle request shows the exception's message and hands off to
                        // the inherited handleDataError. loadInfo is not reached in that case.
                        @Override
                        public void onError(Exception e) {
                            showShortToast(e.getMessage());
                            handleDataError();
                        }

                        public void handleCircle(Circle circle, boolean hasMore) {
                            mCircle = circle;
                            updateCircleInfo();
                            // loadInfo receives a copy carrying the adjusted coordinates, so the
                            // message list uses the fallback above when it was applied.
                            loadInfo(uid, msgLocation);
                        }
                    });
        } else {
            LocationInfo locationInfo = HawkHelper.get("location");
            if (locationInfo != null) {
                BangApplication.getAppContext().setLocation(Converter.convertLocation(locationInfo));
                initData();
            }
        }
    }

    /**
     * Dereferences mCircle without a null check. In this class it is called only from
     * handleCircle, right after mCircle is assigned.
     */
    private void loadInfo(String uid, AMapLocation location) {
        // Visitors of a circle with restricted access only get a placeholder item
        if (mCircle.getRole() == 0 && mCircle.getPermission() == 1) {
            RecentInfo recentInfo = new RecentInfo();
            // Item type -6 is a marker value for the adapter's placeholder row.
            // notifyMoreFinish(false) tells the adapter there are no further pages.
            recentInfo.setItemType(-6);
            mAdapter.addData(recentInfo);
            mAdapter.notifyMoreFinish(false);
            // Paging is turned off and mIsLimit makes checkPermission false while access is limited, which
            // blocks publish, invite, rank and check-in. INVISIBLE keeps the button's space in the
            // layout.
            mHasMore = false;
            mSwipeRefreshLayout.setRefreshing(false);
            mPublishBtn.setVisibility(View.INVISIBLE);
            mIsLimit = true;
        } else {
            mIsLimit = false;
            // A timestamp of 0 asks for the first page. While loading more, the last shown item's
            // timestamp is sent instead: if that item has timestamp T, the request carries T. An
            // empty adapter keeps 0.
            long timestamp = 0l;
            if (mIsLoading) {
                RecentInfo recentInfo = mAdapter.getLastData();
                if (recentInfo != null) {
                    timestamp = recentInfo.getTimestamp();
                }
            }
            MessageApi.getMsgList(this, mCircleId, uid, location.getLongitude(), location.getLatitude(), timestamp,
                    new DefaultManageCallBack<List<RecentInfo>>() {
                        @Override
                        public void onResult(List<RecentInfo> result, boolean hasMore, Object... params) {
                            // On a refresh the old items are cleared just before the new page is
                            // inserted, so the list never shows an empty gap while the request
                            // runs. On a load-more the new page is appended. Each flag is reset
                            // here so the next request starts clean.
                            if (mIsRefreshing) {
                                mIsRefreshing = false;
                                mAdapter.clearDatas();
                            } else if (mIsLoading) {
                                mIsLoading = false;
                            }
                            mHasMore = hasMore;
                            mAdapter.setRole(mCircle.getRole());
                            mAdapter.setIsInit(mIsInit);
                            // Assumes the callback passes at least one extra parameter. An empty
                            // params array throws, and a null first element makes toString throw.
                            mAdapter.setUrlPrefix(params[0].toString());
                            mUrlPrefix = params[0].toString();
                            mAdapter.notifyInsertMoreFinish(result, hasMore);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Errors are handled the same way as a failed circle request: the
                            // message is toasted and handleDataError runs.
                            showShortToast(e.getMessage());
                            handleDataError();
                        }
                    });
        }
    }
}
