/*
 * Shows the signed-in user's profile card and a grid of shortcut items, and routes each tap to the
 * matching screen. On widget setup it draws the user cached in BangApplication and sizes and wires
 * the grid. On every resume it fetches the user again through SocialApi. A successful fetch copies
 * the new values into that same cached User, persists it with HawkHelper under "user", and redraws
 * the card. The header buttons and stat containers reach onClick through the ButterKnife binding,
 * while the grid items get their own listeners in initOptions.
 */
package com.bb.bang.fragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.CertActivity;
import com.bb.bang.activity.CollectActivity;
import com.bb.bang.activity.ContactsActivity;
import com.bb.bang.activity.EditInformationActivity;
import com.bb.bang.activity.ExchangeActivity;
import com.bb.bang.activity.MyDynamicActivity;
import com.bb.bang.activity.MyLiveActivity;
import com.bb.bang.activity.PersonalHomePageActivity;
import com.bb.bang.activity.PointRecordActivity;
import com.bb.bang.activity.PointTaskActivity;
import com.bb.bang.activity.SettingActivity;
import com.bb.bang.api.SocialApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.receiver.NotificationReceiver;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.DisplayUtil;
import com.orhanobut.logger.Logger;

public class MineFragment extends BaseFragment {

    @BindView(R.id.gender)
    ImageView mGender;

    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_company)
    TextView mCompanyTxt;
    @BindView(R.id.atten_num)
    TextView mAttenNum;

    @BindView(R.id.fans_num)
    TextView mFansNum;
    @BindView(R.id.friends_num)
    TextView mFriendsNum;
    @BindView(R.id.user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.center_of_person)
    LinearLayout centerOfPerson;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.options_container)
    GridLayout mOptionsContainer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.my);

        // The card is drawn from the locally cached user first, so it shows something before the
        // network refresh in onResume replaces it.
        initUserInfo();
        initOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not only once, means returning from another screen (for
        // example after editing information) re-reads the server copy and redraws the card.
        initData();
    }

    /**
     * Only the ids listed in the annotation are routed here. Note that back_btn opens
     * EditInformationActivity rather than navigating back, and title_right opens SettingActivity.
     */
    @OnClick({R.id.point_container, R.id.live_tv, R.id.back_btn, R.id.title_right, R.id.dynamic_tv,
            R.id.collect_tv, R.id.credit_tv, R.id.fans_container, R.id.follow_container, R.id.center_of_person})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_tv:
                startActivity(MyLiveActivity.class);
                break;
            case R.id.back_btn:
                startActivity(EditInformationActivity.class);
                break;
            case R.id.title_right:
                startActivity(SettingActivity.class);
                break;
            case R.id.dynamic_tv:

                Intent notificationIntent = new Intent(getActivity(), NotificationReceiver.class); // 要发送的内容
                PendingIntent contentIntent = PendingIntent.getBroadcast(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(getActivity());

                // Only the startActivity call affects navigation in this case.
                startActivity(MyDynamicActivity.class);
                break;
            case R.id.collect_tv:
                startActivity(CollectActivity.class);
                break;
            case R.id.credit_tv:
                toAuthentication();
                break;
            case R.id.fans_container:
                // The int is passed as "contacts_type" to ContactsActivity: fans passes 7, follow
                // passes 6, and point_container passes 8. The grid's friend item also passes 8.
                toFollowOrFans(7);
                break;
            case R.id.follow_container:
                toFollowOrFans(6);
                break;
            case R.id.center_of_person:
                toPersonalPage();
                break;
            case R.id.point_container:
                toFollowOrFans(8);
                break;
            default:

                break;
        }
    }

    /**
     * 进入关注或粉丝界面
     */
    private void toFollowOrFans(int type) {
        // Each call builds a fresh Bundle holding only "contacts_type", so no extras carry over
        // from a previous tap.
        Bundle bundle = new Bundle();
        bundle.putInt("contacts_type", type);
        startActivity(ContactsActivity.class, bundle);
    }

    /**
     * 进入个人主页
     */
    private void toPersonalPage() {
        // Requires a current user, since getUid is called on it without a null check. The uid is
        // passed under the key "userId".
        User currentUser = BangApplication.getAppContext().getCurrentUser();
        Bundle bundle = new Bundle();
        bundle.putString("userId", currentUser.getUid());
        startActivity(PersonalHomePageActivity.class, bundle);
    }

    /**
     * 初始化
     */
    private void initUserInfo() {
        // Also requires a non-null current user, and it runs both at setup and after each
        // successful refresh.
        User currentUser = BangApplication.getAppContext().getCurrentUser();
        ImageLoader.loadCircleImage(getContext(), currentUser.getPhoto(), mUserPhoto);
        mUserName.setText(currentUser.getName());
        mCompanyTxt.setText(currentUser.getCompany());
        // Visibility is reset to VISIBLE first because a previous render may have hidden the icon.
        // Gender 1 shows the male drawable and 0 shows the female one. Any other value, such as
        // -1, hides the icon with GONE.
        mGender.setVisibility(View.VISIBLE);
        if (currentUser.getGender() == 1)
            mGender.setImageResource(R.drawable.male);

        else if (currentUser.getGender() == 0)
            mGender.setImageResource(R.drawable.female);
        else
            mGender.setVisibility(View.GONE);

        // Counts go through Converter.int2String rather than being set as raw ints. friendNum is
        // read as a public field, unlike the getters beside it.
        mAttenNum.setText(Converter.int2String(currentUser.getFollowNum()));
        mFansNum.setText(Converter.int2String(currentUser.getFansNum()));
        mFriendsNum.setText(Converter.int2String(currentUser.friendNum));
    }

    /**
     * 设置
     */
    private void initOptions() {
        // Loops over direct children of the grid only, and each child gets a width and a click
        // listener.
        for (int i = 0; i < mOptionsContainer.getChildCount(); i++) {
            View child = mOptionsContainer.getChildAt(i);
            //设置条目宽度
            int itemRootWidth = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(4)) / 3;
            DisplayUtil.setWidgetWidth(child, itemRootWidth);
            //设置Item监听
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.user_live_container:
                            startActivity(MyLiveActivity.class);
                            break;
                        case R.id.user_info_container:
                            startActivity(MyDynamicActivity.class);
                            break;
                        case R.id.user_collect_container:
                            startActivity(CollectActivity.class);
                            break;
                        case R.id.user_coin_container:
                            toCoinCenter();
                            break;
                        case R.id.user_cert_container:
                            toAuthentication();
                            break;
                        case R.id.user_task_container:
                            startActivity(PointTaskActivity.class);
                            break;

                        case R.id.user_friend_container:

                            // Uses the same contacts type, 8, as point_container in onClick.
                            toFollowOrFans(8);
                            break;
                        case R.id.personal_page_container:
                            toPersonalPage();
                            break;
                        case R.id.user_exchange_container:
                            startActivity(ExchangeActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 进入认证页面
     */
    private void toAuthentication() {
        startActivity(CertActivity.class);

    }

    /**
     * 积分中心
     */
    private void toCoinCenter() {
        startActivity(PointRecordActivity.class);

    }


    /**
     * 刷新数据
     */
    private void initData() {
        // The callback closes over this fragment, so its success path ends in handleSuccess and
        // initUserInfo on the bound views.
        SocialApi.loadMyUserInfo(getActivity(), new ManageCallBack<User>() {
            @Override
            public void onSuccess(User result, boolean isActive) {
                // The isActive flag is ignored. The result is handed through onUserLoaded to
                // handleSuccess.
                onUserLoaded(result, isActive);
            }

            public void onUserLoaded(User result, boolean isActive) {
                handleSuccess(result);
            }

            @Override
            public void onError(Exception result) {
                // On failure the message is only logged, so the card keeps showing the cached
                // values.
                Logger.e(result.getMessage());
            }
        });


    }

    private void handleSuccess(User result) {
        // Copies field by field into the existing cached instance rather than replacing it. Fields
        // not listed here, such as the uid, keep their local values.
        User currentUser = BangApplication.getAppContext().getCurrentUser();
        currentUser.setPhoto(result.getPhoto());
        currentUser.setCompany(result.getCompany());
        currentUser.setFansNum(result.getFansNum());
        currentUser.setFollowNum(result.getFollowNum());
        currentUser.friendNum = result.friendNum;
        currentUser.setGender(result.getGender());
        currentUser.setIndustry(result.getIndustry());
        currentUser.setIntro(result.getIntro());
        currentUser.setPosCert(result.getPosCert());
        currentUser.setAddrCert(result.getAddrCert());
        currentUser.setPosition(result.getPosition());
        currentUser.setName(result.getName());
        currentUser.setPointBalance(result.getPointBalance());
        currentUser.setFollowState(result.getFollowState());
        // The updated object is stored back into the application and written to HawkHelper under
        // "user".
        BangApplication.getAppContext().setUser(currentUser);
        HawkHelper.put("user", currentUser);

        // Redraws the card so the new photo, name, gender and counts appear.
        initUserInfo();
    }


}
