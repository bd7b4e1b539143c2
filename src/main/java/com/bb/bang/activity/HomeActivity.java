/*
 * Hosts the main tab pager and starts the current user's services. initWidget logs into JMessage
 * IM and the 360 camera SDK, attaches the tab adapter to the pager and tab view, sets the
 * message-tab dot, passes on any push payload from the launch intent and loads the keyboard height
 * in the background. EventBus events drive the upload progress overlay, page selection and the
 * message-tab dot; the activity registers after setContentView and unregisters in onDestroy. Back
 * must be pressed twice within two seconds to exit the app.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.app.bang.AppConstants;
import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.TabFragmentPagerAdapter;
import com.bb.bang.api.UserApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.custom.ContactHeadClickHelper;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.event.IdTextEvent;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.PushManager;
import com.bb.bang.model.Login360Entity;
import com.bb.bang.model.Message;
import com.bb.bang.model.NotifyCustomBean;
import com.bb.bang.model.User;
import com.bb.bang.service.CheckPushJobService;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ConversationUtil;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.LogoutHelper;
import com.bb.bang.utils.NoticeDispatchHelper;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.ProgressCircle;
import com.bb.bang.widget.TabItem;
import com.bb.bang.widget.TabView;
import com.orhanobut.logger.Logger;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.UserToken;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_view)
    TabView mTabView;
    @BindArray(R.array.tab_titles)
    String[] mTabTitles;
    /**
     * mTv, mTvT and mPRoot together form the upload progress overlay that onUploadProgressLis
     * updates.
     */
    @BindView(R.id.tv)
    ProgressCircle mTv;
    @BindView(R.id.tv_t)
    TextView mTvT;
    @BindView(R.id.p_root)
    RelativeLayout mPRoot;

    /**
     * Index of the message tab in both the pager and the tab view; showDot, the page listener and
     * the posted selection event all rely on it.
     */
    private static final int MSG_TAB_POS = 2;
    /**
     * Set on the main thread and cleared from the Timer's thread in exitByDoubleClick.
     */
    private volatile boolean mIsExit = false;


    /**
     * No thread mode is given, so EventBus calls this on the posting thread, unlike the two MAIN
     * subscribers below. id is the progress out of 100 and text is the caption: id 40 shows the
     * overlay at 40 of 100, and id 100 hides it.
     */
    @Subscribe
    public void onUploadProgressLis(IdTextEvent idTextEvent) {


        mTv.setProgress(idTextEvent.id,100);
        mTvT.setText(idTextEvent.text);

        if (idTextEvent.id == 100) {
            mPRoot.setVisibility(View.GONE);
        } else {
            mPRoot.setVisibility(View.VISIBLE);
        }

    }


    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Checking isRegistered first avoids the exception EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in doAfterSetContentView, so the bus stops delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
            mViewPager.clearAnimation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        loginJGIM();
        login360();
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), HomeActivity.this, mTabTitles);
        mViewPager.setAdapter(tabFragmentPagerAdapter);

        mTabView.setViewPager(mViewPager);

        if (!PushManager.hasCompletePush()) {
            showDot(false);
        } else {
            showDot(true);
        }

        addViewPagerListener();
        dispatchNotice();
        fetchKeyboardHeight();

    }

    /**
     * Trades the current user's uid for a 360 session through camera360Login. On success, the uid
     * plus the returned usid and pushKey go to Qihoo360Camera.loginSDK. Errors are only logged,
     * and this onError does not call the DefaultManageCallBack version.
     */
    private void login360() {

        final String uid = BangApplication.getAppContext().getCurrentUser().getUid();

        UserApi.camera360Login(this, uid, new DefaultManageCallBack<Login360Entity>() {
            @Override
            public void onSuccess(Login360Entity entity, boolean isOk) {
                super.onSuccess(entity, isOk);

                UserToken userToken = new UserToken();
                userToken.setUid(uid);
                userToken.setUsid(entity.usid);
                userToken.setPushKey(entity.pushKey);
                Qihoo360Camera.loginSDK(userToken);
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage(), new Object[0]);
            }
        });
    }

    /**
     * Does nothing while JMessageClient already has a signed-in user. The account name is
     * IM_ACCOUNT_PREFIX plus the uid. An empty impw_jg sends the flow to registerIm first, and
     * registerIm calls back here once registration succeeds.
     */
    private void loginJGIM() {
        if (JMessageClient.getMyInfo() == null) {
            final User user = BangApplication.getAppContext().getCurrentUser();
            final String imAccount = AppConstants.IM_ACCOUNT_PREFIX + user.getUid();
            if (user.impw_jg.isEmpty()) {
                registerIm(user.getUid());
            }
            else {
                JMessageClient.login(imAccount, user.impw_jg, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                        // Code 0 is success, and code 801003 also triggers registration; any other
                        // code is only logged.
                        if (i == 0) {
                            Log.d("BBBang", "登录成功");
                        } else {

                            if (i == 801003) {
                                registerIm(user.getUid());
                            }
                            Log.d("BBBang", "登录失败");
                            Log.i("MainActivity", "JMessageClient.login, responseCode = " + i + " ; LoginDesc = " + s);
                        }

                    }
                });
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectItem(SelectedIndexEvent event) {
        setCurrentItem(event.index);
        AppManager.getAppManager().returnToActivity(HomeActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOrHideDot(FlagEvent flagEvent) {
        showDot(flagEvent.enabled);
    }

    private void showDot(boolean visible) {
        // The child count is checked before the cast, so a tab view with fewer than three items is
        // left unchanged.
        if (mTabView.getChildCount() > MSG_TAB_POS) {
            ((TabItem) mTabView.getChildAt(MSG_TAB_POS)).showDotView(visible);
        }
        // hasLoadedArea is only ever set to true here, never cleared.
        if (visible) AppState.hasLoadedArea = true;
    }

    private void addViewPagerListener() {
        // This is the only page listener this class adds. selectItem receives the
        // SelectedIndexEvent posted below and sets the pager to the page that is already selected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Opening the message tab clears pending pushes and calls
                // deleteAllConversationWithoutP2P; its page hears of it (reloads, hides the dot).
                if (position == MSG_TAB_POS) {
                    EventBus.getDefault().post(new SelectedIndexEvent(MSG_TAB_POS));
                    PushManager.clearPush();
                    ConversationUtil.deleteAllConversationWithoutP2P();
                }
            }
        });
    }

    private void loginBaichuan() {
        final User user = BangApplication.getAppContext().getCurrentUser();
        String uid = AppConstants.IM_ACCOUNT_PREFIX + user.getUid();
        AppState.imKit = YWAPI.getIMKitInstance(uid, "YOUR_BAICHUAN_APP_KEY");
        String impw = user.getImpw();
        Logger.d((Object) uid);
        AppState.imKit.getLoginService().login(YWLoginParam.createLoginParam(uid, impw), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Logger.d(result);
            }

            @Override
            public void onProgress(int progress) {
                Logger.d(Integer.valueOf(progress));
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d((Object) (code + msg));
                if (code == 1) {
                    registerIm(user.getUid());
                }
            }
        });
        ContactHeadClickHelper.registerHeadClickListener();
        addConnectionListener();
    }

    /**
     * On success, copies getImpw() into impw_jg and saves the user under "user" with HawkHelper so
     * the password survives a restart. It then calls loginJGIM again, which takes the login branch
     * when that password is not empty. Errors are only logged, leaving the user out of IM.
     */
    private void registerIm(String uid) {
        UserApi.registerIM(this, uid, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean isOk) {
                BangApplication.getAppContext().getCurrentUser().impw_jg = BangApplication.getAppContext().getCurrentUser().getImpw();
                HawkHelper.put("user", BangApplication.getAppContext().getCurrentUser());
                loginJGIM();
            }

            @Override
            public void onError(Exception e) {

                Logger.e(e.getMessage(), new Object[0]);
            }
        });
    }



    private void addConnectionListener() {
        IYWConnectionListener connectionListener = new IYWConnectionListener() {
            @Override
            public void onDisconnect(int i, String s) {
                if (i == -3) {
                    Logger.i("被踢下线", new Object[0]);
                    LogoutHelper.clearAndReLogin(HomeActivity.this);
                }
            }

            @Override
            public void onReConnecting() {
            }

            @Override
            public void onReConnected() {
                Logger.i("成功", new Object[0]);
            }
        };
        AppState.imKit.getIMCore().addConnectionListener(connectionListener);

        IYWP2PPushListener p2PPushListener = new IYWP2PPushListener() {
            @Override
            public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
                showDot(true);
            }
        };

        AppState.imKit.getConversationService().addP2PPushListener(p2PPushListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        exitByDoubleClick();
    }

    /**
     * The first press sets mIsExit and starts a Timer that clears it after 2000 ms and then
     * cancels itself so its thread ends. A second press inside that window deletes the thumbnail
     * cache and exits through AppManager. For example, presses at 0 s and 1.5 s exit, while
     * presses at 0 s and 2.5 s only show the toast twice.
     */
    private void exitByDoubleClick() {
        if (!mIsExit) {
            mIsExit = true;
            showLongToast(R.string.double_click_back);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mIsExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            Toolkit.deleteThumbCache();
            AppManager.getAppManager().appExit(getApplicationContext(), true);
        }
    }

    public void setCurrentItem(int i) {
        mViewPager.setCurrentItem(i);
    }

    /**
     * A NotifyCustomBean under the "pushBody" extra goes to NoticeDispatchHelper.dispatchInHome.
     * CheckPushJobService starts whether or not a bean was found, but only on API 21 and up.
     */
    private void dispatchNotice() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            NotifyCustomBean customBean = (NotifyCustomBean) bundle.getSerializable("pushBody");
            if (customBean != null) {
                new NoticeDispatchHelper(this).dispatchInHome(customBean);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            startService(new Intent(HomeActivity.this, CheckPushJobService.class));
        }
    }

    private void fetchKeyboardHeight() {
        // Runs on a plain thread, so AppState.adIndex and hasLoadedAds are written off the main
        // thread. hasLoadedAds records the source: true for the cached "keyboard_height" value,
        // false for the dip2px(267) fallback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //软键盘高度，尝试从缓存里取，不行就取个基准值
                if (HawkHelper.contains("keyboard_height")) {
                    AppState.adIndex = ((Integer) HawkHelper.get("keyboard_height"));
                    AppState.hasLoadedAds = true;
                } else {
                    AppState.adIndex = DisplayUtil.dip2px(267);
                    AppState.hasLoadedAds = false;
                }
            }
        }).start();
    }
}
