/*
 * Lets the user pick an occupation from six buttons and, depending on how the screen was opened,
 * either hands the choice back to the caller or completes a new account registration with it.
 * Opening with extras selects registration mode, and opening without extras selects edit mode. In
 * registration mode a click runs a chain: register the account, store and cache the user, set the
 * push alias, register the IM account, then go home and close the login and register screens. A
 * progress dialog stays up across the chain and is closed on every error branch and at the end.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.AppConstants;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.UserApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.event.PerfectInfoEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.InitHelper;
import com.bb.bang.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

public class PositionDirectionActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.private_owner)
    Button mPrivateOwner;
    @BindView(R.id.company_emplyoee)
    Button mCompanyEmplyoee;
    @BindView(R.id.company_manager)
    Button mCompanyManager;
    @BindView(R.id.civil_servant)
    Button mCivilServant;
    @BindView(R.id.school_student)
    Button mSchoolStudent;
    @BindView(R.id.other_type)
    Button mOtherType;

    /**
     * True when opened without extras; the pick is then returned as an activity result instead of
     * being registered.
     */
    private boolean mToEditInformation;
    private String mPhone;
    private String mCode;
    private String mRealName;
    private int    mSex;
    /**
     * City sent with the registration; it stays null when the application holds no location,
     * because initLocation then sets nothing.
     */
    private String mLocationPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_direction;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mHeaderTitle.setText(R.string.select_position_direction);
        initLocation();
        // Any non-null extras bundle means registration mode, even if some keys are missing;
        // missing string keys come back null.
        Bundle bundle = getIntent().getExtras();
        //收集注册信息
        if (bundle != null) {
            mToEditInformation = false;
            mPhone = bundle.getString("register_phone");
            mCode = bundle.getString("verify_code");
            mRealName = bundle.getString("real_name");
            // getInt gives 0 when the gender key is absent.
            mSex = bundle.getInt("gender");
        } else {
            mToEditInformation = true;
        }
    }

    @OnClick({R.id.private_owner, R.id.company_emplyoee, R.id.company_manager,
            R.id.civil_servant, R.id.school_student, R.id.other_type, R.id.back_btn})
    public void onClick(View view) {
        // Each occupation button passes its localized label rather than its id, so the server or
        // the caller receives the display text.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.private_owner:
                toNextStep(getResources().getString(R.string.private_owner));
                break;
            case R.id.company_emplyoee:
                toNextStep(getResources().getString(R.string.company_emplyoee));
                break;
            case R.id.company_manager:
                toNextStep(getResources().getString(R.string.company_manager));
                break;
            case R.id.civil_servant:
                toNextStep(getResources().getString(R.string.civil_servant));
                break;
            case R.id.school_student:
                toNextStep(getResources().getString(R.string.school_student));
                break;
            case R.id.other_type:
                toNextStep(getResources().getString(R.string.other_type));
                break;
        }
    }

    /**
     * 初始化定位相关
     */
    private void initLocation() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            // A location that failed still sets a value: the city falls back to a fixed default
            // name instead of staying null.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLocationPath = location.getCity();
            } else {
                mLocationPath = "贵阳市";
            }
        }
    }

    /**
     * 进行下一步操作
     */
    private void toNextStep(String industry) {
        // In edit mode the label goes back under result_industry with RESULT_OK and the screen
        // closes without any server call.
        if (mToEditInformation) {
            Intent intent = new Intent();
            intent.putExtra("result_industry", industry);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            completeRegister(industry);
        }
    }

    /**
     * 完成账号注册
     */
    private void completeRegister(String industry) {
        // This dialog is closed by onError below, by an empty answer in handleUserRegistered, or
        // at the end of the IM step.
        startProgressDialog();
        UserApi.register(this, mPhone, mCode, mRealName, mSex, industry, mLocationPath,
                new ManageCallBack() {
                    @Override
                    public void onSuccess(Object object, boolean success) {
                        handleUserRegistered((User)object,success);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        ToastUitl.showShort(e.getMessage());
                    }
                });

    }

    /**
     * The user is stored and cached before the IM step so later screens see the session. An empty
     * answer closes the dialog and stores nothing. The cache flag passed as success is not checked.
     */
    private void handleUserRegistered(User user, boolean success) {
        if (user == null) {
            stopProgressDialog();
            return;
        }
        //保存用户信息
        HawkHelper.put("user",user);
        //更新Application的单例缓存对象
        BangApplication.getAppContext().setUser(user);
        //设置友盟推送别名
        InitHelper.addUmAlias(BangApplication.getAppContext(), AppConstants.prefixG + user.getUid());
        // Runs only after the user is stored, so if the IM step fails the account stays cached
        // locally while this screen stays open.
        registerIm(user.getUid());
    }

    /**
     * 注册即时通讯账号
     *
     * @param userId 用户ID
     */
    private void registerIm(String userId) {
        UserApi.registerIM(this, userId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean success) {
                handleImRegistered((Message)object,success);
            }

            @Override
            public void onError(Exception e) {
                // On IM failure the dialog closes and the message is shown; tapping an occupation
                // again starts over from the register call.
                stopProgressDialog();
                ToastUitl.showShort(e.getMessage());
            }
        });
    }

    private void handleImRegistered(Message message, boolean success) {
        // Navigation goes ahead whatever the IM answer holds.
        stopProgressDialog();
        // Posted sticky so a subscriber that registers after this screen is gone still receives
        // the event.
        EventBus.getDefault().postSticky(new PerfectInfoEvent());
        startActivity(HomeActivity.class);
        // The login and register screens are closed so Back from home does not lead into the
        // sign-up flow.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        AppManager.getAppManager().finishActivity(RegisterActivity.class);
        finish();
    }
}
