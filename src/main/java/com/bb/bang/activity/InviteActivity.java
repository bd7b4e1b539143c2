/*
 * Builds one share payload (title, content text, link and image URL) from the Circle or User in
 * the launching Intent and sends it to a share target, a QR code dialog or the clipboard.
 * initWidget reads the integer "share_or_invite" type, fills the payload through one of three
 * builders, then sets the header and button labels from the same type. Types 0 and 1 carry a
 * Circle and type 3 a User. Any other type leaves the title and image null and the link and
 * content empty. The payload is read on each click, and share results go back to UMShareAPI
 * through onActivityResult.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.model.Circle;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.utils.ToastUitl;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 分享(包括现场、个人主页分享)和邀请好友
 */

public class InviteActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.invite_weixin_container)
    LinearLayout mInviteWeixinContainer;
    @BindView(R.id.invite_pyq_container)
    LinearLayout mInvitePyqContainer;
    @BindView(R.id.invite_qq_container)
    LinearLayout mInviteQqContainer;
    @BindView(R.id.invite_qqkj_container)
    LinearLayout mInviteQqkjContainer;
    @BindView(R.id.invite_sina_container)
    LinearLayout mInviteSinaContainer;
    @BindView(R.id.invite_dimen_code_container)
    LinearLayout mInviteDimenCodeContainer;
    @BindView(R.id.invite_link_container)
    LinearLayout mInviteLinkContainer;
    @BindViews({R.id.invite_weixin_txt
            , R.id.invite_pyq_txt
            , R.id.invite_qq_txt
            , R.id.invite_qqkj_txt
            , R.id.invite_sina_txt
            , R.id.invite_dimen_code_txt
            , R.id.invite_link_txt})
    List<TextView> mTitleTxt;

    @BindArray(R.array.invite_titles)
    String[] mInviteTitles;
    @BindArray(R.array.share_circle_titles)
    String[] mShareCircleTitles;

    private ShareHelper mShareHelper;
    private String mTitle;
    private String mImgUrl;
    /**
     * Created in initWidget before the builders append to it. Each builder appends once, so the
     * content holds a single copy of the share text.
     */
    private StringBuilder mContentBuilder;
    /**
     * The link used by every share target, by the QR dialog and by the copy button. It stays empty
     * when no builder ran.
     */
    private StringBuilder mDirectUrl;
    private int mType;//类型
    private String mName;//现场或个人主页的名称
    private Circle mCircle;//用于现场
    private User mUser;//用于个人主页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initWidget() {
        // Both builders must exist before getIntentObject, because the create methods append to
        // them.
        mContentBuilder = new StringBuilder();
        mDirectUrl = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without the type are handled as
            // type 0. With no extras at all, mType keeps its default of 0.
            mType = bundle.getInt("share_or_invite");
            getIntentObject(bundle);
        }
        mShareHelper = new ShareHelper(this);
        initHeader();
        initTitle();
    }

    /**
     * All handled types read the same "key_share_data" extra and cast it. An object of the other
     * class makes the cast throw ClassCastException.
     */
    private void getIntentObject(Bundle bundle) {
        switch (mType) {
            case 0:
                mCircle = (Circle) bundle.getSerializable("key_share_data");
                createCircleString(mCircle);
                break;
            case 1:
                mCircle = (Circle) bundle.getSerializable("key_share_data");
                createMemberString(mCircle);
                break;
            case 3:
                mUser = (User) bundle.getSerializable("key_share_data");
                createUserString(mUser);
                break;
            default:
                break;
        }
    }

    /**
     * The title is formatted with the logged-in user's name, while the link and image come from
     * the shared user. For example, uid "42" gives a link of MY_INDEX_URL followed by "42". A null
     * user only shows a toast, which leaves the title and image null and the link empty.
     */
    private void createUserString(User user) {
        if (user != null) {
            User currentUser = BangApplication.getAppContext().getCurrentUser();
            mTitle = String.format(getString(R.string.share_personal_home_title), currentUser.getName());
            mContentBuilder.append(getString(R.string.share_circle_content));
            mDirectUrl.append(ApiUrls.MY_INDEX_URL).append(user.getUid());
            mImgUrl = user.getPhoto();
        } else {
            ToastUitl.showShort("DATA IS NULL");
        }
    }

    /**
     * The title combines the logged-in user's name with the circle name. The link is
     * LIVE_INDEX_URL, the circle id and the cliveid parameter: id 12 and cliveid 5 give
     * LIVE_INDEX_URL + "12&cliveId=5".
     */
    private void createMemberString(Circle circle) {
        if (circle != null) {
            mTitle = String.format(getString(R.string.invite_circle_member_title), BangApplication.getAppContext().getCurrentUser().getName(), circle.getName());
            mContentBuilder.append(getString(R.string.share_circle_content));
            mDirectUrl.append(ApiUrls.LIVE_INDEX_URL).append(circle.getId()).append("&cliveId=" + circle.cliveid);
            mImgUrl = circle.getPhoto();
        } else {
            ToastUitl.showShort("DATA IS NULL");
        }
    }

    /**
     * The link, content and image are built the same way as in createMemberString. Only the title
     * differs, because it comes from Converter.createShareTitle.
     */
    private void createCircleString(Circle circle) {
        if (circle != null) {
            mTitle = Converter.createShareTitle(circle);
            mContentBuilder.append(getString(R.string.share_circle_content));
            mDirectUrl.append(ApiUrls.LIVE_INDEX_URL).append(circle.getId()).append("&cliveId=" + circle.cliveid);
            mImgUrl = circle.getPhoto();
        } else {
            ToastUitl.showShort("DATA IS NULL");
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    @OnClick({R.id.invite_weixin_container
            , R.id.invite_pyq_container
            , R.id.invite_qq_container
            , R.id.invite_qqkj_container
            , R.id.invite_sina_container
            , R.id.invite_dimen_code_container
            , R.id.invite_link_container})
    public void onClick(View view) {
        // Five containers go to the share helpers, the QR container opens a dialog, and the link
        // container copies the raw link text.
        switch (view.getId()) {
            case R.id.invite_weixin_container:
                share2Wechat();
                break;
            case R.id.invite_pyq_container:
                share2Circle();
                break;
            case R.id.invite_qq_container:
                share2QQ();
                break;
            case R.id.invite_qqkj_container:
                share2QZone();
                break;
            case R.id.invite_sina_container:
                share2Sina();
                break;
            case R.id.invite_dimen_code_container:
                shareQrcode();
                break;
            case R.id.invite_link_container:
                mShareHelper.copy(mDirectUrl.toString());
                break;
        }
    }

    /**
     * The QR dialog gets the circle name for types 0 and 1 and the user name for type 3. For other
     * types mName keeps its earlier value, which is null the first time.
     */
    private void shareQrcode() {
        switch (mType) {
            case 0:
                mName = mCircle.getName();
                break;
            case 1:
                mName = mCircle.getName();
                break;
            case 3:
                mName = mUser.getName();
                break;
        }
        new QrCodeDialog(this).show(mDirectUrl.toString(), mName);
    }

    /**
     * Each share method passes the same four values in the order link, title, content, image. Only
     * the ShareHelper target method changes.
     */
    private void share2Sina() {
        mShareHelper.share2SinaWeibo(mDirectUrl.toString(), mTitle, mContentBuilder.toString(), mImgUrl);
    }

    private void share2QZone() {
        mShareHelper.share2QZone(mDirectUrl.toString(), mTitle, mContentBuilder.toString(), mImgUrl);
    }

    private void share2QQ() {
        mShareHelper.share2QQ(mDirectUrl.toString(), mTitle, mContentBuilder.toString(), mImgUrl);
    }

    private void share2Circle() {
        mShareHelper.share2Circle(mDirectUrl.toString(), mTitle, mContentBuilder.toString(), mImgUrl);
    }

    private void share2Wechat() {
        mShareHelper.share2Wechat(mDirectUrl.toString(), mTitle, mContentBuilder.toString(), mImgUrl);
    }

    /**
     * Type 1 uses a literal header string, and types 0 and 3 use resources. Other types keep the
     * layout's own header text.
     */
    private void initHeader() {
        switch (mType) {
            case 0:
                mHeaderTitle.setText(R.string.share_circle);
                break;
            case 1:
                mHeaderTitle.setText("分享现场");
                break;
            case 3:
                mHeaderTitle.setText(R.string.share_home_page);
                break;
        }
    }

    /**
     * For types 0 and 3 the seven labels are replaced by index from share_circle_titles, so that
     * array needs at least seven entries. Type 1 keeps the layout's label text.
     */
    private void initTitle() {
        switch (mType) {
            case 0:
                for (int i = 0; i < mTitleTxt.size(); i++) {
                    mTitleTxt.get(i).setText(mShareCircleTitles[i]);
                }
                break;
            case 3:
                for (int i = 0; i < mTitleTxt.size(); i++) {
                    mTitleTxt.get(i).setText(mShareCircleTitles[i]);
                }
                break;
        }
    }

    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed on to UMShareAPI so the share SDK can finish handling results that
        // return through this activity.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
