/*
 * Shows the "more" menu for one circle. It takes a Circle from the "circle" extra, shows the
 * user's alias and join mode, and hides menu rows by the user's role in that circle. Clicks either
 * open other screens with bundles built from mCircle, or call CircleApi to change the alias or
 * leave the circle; each call runs behind a progress dialog and shows the server's message as a
 * toast. mCircle is the shared state: EventBus events replace or change it, and after a change
 * this activity posts CircleSelectEvent with the updated object. Sharing uses a popup whose item
 * listener builds a link from the circle id.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.CustomEditDialog;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.dialog.ShareRecentWindow;
import com.bb.bang.event.SetBangBossEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMoreActivity extends BaseActivity{

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.my_identity_txt)
    TextView mMyIdentityTxt;
    @BindView(R.id.my_identity_container)
    LinearLayout mMyIdentityContainer;
    @BindView(R.id.modify_circle_info)
    TextView mModifyInfoTxt;
    @BindView(R.id.modify_info_container)
    LinearLayout mModifyInfoContainer;
    @BindView(R.id.verify_type_txt)
    TextView mVerifyTypeTxt;
    @BindView(R.id.verify_type_container)
    LinearLayout mVerifyTypeContainer;
    @BindView(R.id.member_manage_container)
    LinearLayout mMemberManageContainer;
    @BindView(R.id.audit_circle_container)
    LinearLayout mAuditCircleContainer;
    @BindView(R.id.audit_live_container)
    LinearLayout mAuditLiveContainer;
    @BindView(R.id.my_identity_title)
    TextView mMyIdentityTitle;
    @BindView(R.id.share_circle_container)
    LinearLayout mShareCircleContainer;
    @BindView(R.id.report_btn)
    TextView mReportBtn;
    @BindView(R.id.exit_circle_btn)
    Button mExitCircleBtn;
    @BindView(R.id.upload_member_txt)
    TextView mUploadMemberTxt;
    @BindView(R.id.audit_join_request_container)
    LinearLayout mAuditJoinRequestContainer;

    /**
     * The current circle; it is set from the extras, replaced by CircleSelectEvent, and read by
     * almost every handler.
     */
    private Circle mCircle;
    private ShareRecentWindow mShareWindow;
    private ShareHelper mShareHelper;
    private QrCodeDialog mQrCodeDialog;
    /**
     * Both confirm actions share mAlertDlg, so toQuitCircle installs the matching listener before
     * each show.
     */
    private AlertDialog.OnConfirmClickListener mSetBossConfirmListener;
    private AlertDialog.OnConfirmClickListener mQuiteCircleConfirmListener;
    private AlertDialog mAlertDlg;
    private CustomEditDialog mMyTagEditDlg;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registration follows setContentView and is undone in onDestroy, so the @Subscribe
        // methods only touch views while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_more;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.more);
        Bundle arguments = getIntent().getExtras();
        if(arguments != null){
            // initItem below reads mCircle's role, so this screen expects the extras to carry the
            // circle.
            mCircle = (Circle) arguments.getSerializable("circle");
            fillWidget();
        }
        mShareWindow =  new ShareRecentWindow(this, mOnShareItemClickListener);
        mShareHelper = new ShareHelper(this);
        mQrCodeDialog = new QrCodeDialog(this);
        mAlertDlg = new AlertDialog(this);
        // Confirming the hand-over tip opens the contacts screen with type 5, the same screen that
        // member management opens.
        mSetBossConfirmListener = new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                toContacts(5);
            }
        };
        mQuiteCircleConfirmListener = new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                quiteCircle();
            }
        };
        mMyTagEditDlg = new CustomEditDialog(this);
        mMyTagEditDlg.setHint(getString(R.string.my_tag_hint));
        mMyTagEditDlg.setEditCompleteListener(new CustomEditDialog.EditCompleteListener() {
            @Override
            public void complete(String content) {
                updateMyTag(content);
            }
        });
        initItem();
    }

    private void fillWidget(){
        if(mCircle != null){
            mMyIdentityTxt.setText(mCircle.getAlias());
            modifyVerifyText(mCircle.getVerMode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(final CircleSelectEvent event){
        mCircle = event.circle;
        fillWidget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBangBoss(final SetBangBossEvent event){
        // After a hand-over the user becomes role 3. Posting CircleSelectEvent shares the changed
        // object with other subscribers, updateCircle here included, and initItem then hides the
        // rows that role 3 does not get.
        mCircle.setRole(3);    //修改圈子中的身份
        EventBus.getDefault().post(new CircleSelectEvent(mCircle));
        initItem();
    }

    @OnClick(R.id.back_btn)
    void back(){
        onBackPressed();
    }

    @OnClick({R.id.my_identity_container, R.id.modify_info_container,
            R.id.verify_type_container, R.id.member_manage_container, R.id.audit_circle_container,
            R.id.audit_live_container, R.id.audit_join_request_container, R.id.share_circle_container,
            R.id.report_btn, R.id.exit_circle_btn})
    void onClick(View view){
        switch (view.getId()){
            case R.id.my_identity_container:
                toUpdateMyTag();
                break;
            case R.id.modify_info_container:
                modifyCircleInfo();
                break;
            case R.id.verify_type_container:
                modifyVerifyMode();
                break;
            case R.id.member_manage_container:
                toContacts(5);
                break;
            case R.id.audit_circle_container:
                toAuditCircle();
                break;
            case R.id.audit_live_container:
                toAuditLive();
                break;
            case R.id.audit_join_request_container:
                toAuditJoinRequest();
                break;
            case R.id.share_circle_container:
                share();
                break;
            case R.id.report_btn:
                report();
                break;
            case R.id.exit_circle_btn:
                toQuitCircle();
                break;
        }
    }

    private void toUpdateMyTag(){
        // The dialog opens with the current alias filled in, and its completion callback passes
        // the edited text to updateMyTag.
        mMyTagEditDlg.show(mCircle.getAlias());
    }

    private void updateMyTag(final String tag){
        startProgressDialog();
        CircleApi.setCircleAlias(CircleMoreActivity.this, mCircle.getId(),
                tag, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object obj, boolean isSuccess) {
                        stopProgressDialog();
                        Message message = (Message) obj;
                        showShortToast(message.getMsg());
                        // Code 0 marks success; only then are the label, mCircle and subscribers
                        // updated, while any other code leaves the old alias and shows only the
                        // server's message.
                        if(message.getCode() == 0){
                            mMyIdentityTxt.setText(tag);
                            mCircle.setAlias(tag);
                            EventBus.getDefault().post(new CircleSelectEvent(mCircle)); //更新对象
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }
                });
    }

    /**
     * contactsType is passed to ContactsActivity together with the circle id and the current role;
     * this class passes only 5, from member management and from the set-boss tip.
     */
    private void toContacts(int contactsType){
        Bundle arguments = new Bundle();
        arguments.putInt("contacts_type", contactsType);
        arguments.putString("circle_id", mCircle.getId());
        arguments.putInt("role", mCircle.getRole());
        startActivity(ContactsActivity.class, arguments);
    }

    private void toAuditLive(){
        Bundle arguments = new Bundle();
        arguments.putString("circle_id", mCircle.getId());
        arguments.putInt("circleTag", mCircle.getTag());
        startActivity(AuditLiveListActivity.class, arguments);
    }

    private void toAuditCircle(){
        Bundle arguments = new Bundle();
        arguments.putString("area_id", mCircle.getAreaId());
        startActivity(AuditCircleActivity.class, arguments);
    }

    private void toAuditJoinRequest(){
        Bundle arguments = new Bundle();
        arguments.putString("circle_id", mCircle.getId());
        startActivity(AuditJoinCircleActivity.class, arguments);
    }

    private void share(){
        mShareWindow.show();
    }

    private void report(){
        if(mCircle != null){
            // report_type 1 is sent with the circle id under "recent_id"; with no circle the click
            // does nothing.
            Bundle arguments = new Bundle();
            arguments.putInt("report_type", 1);
            arguments.putString("recent_id", mCircle.getId());
            startActivity(ReportActivity.class, arguments);
        }
    }

    private void toQuitCircle(){
        // Three outcomes: circleType 1 can't be left at all, role 1 is first asked to hand the
        // circle over and is sent to contacts on confirm, and any other role gets the quit
        // confirmation. After a SetBangBossEvent the role is 3, so the next press reaches the quit
        // confirmation.
        if(mCircle.getCircleType() == 1){
            showShortToast(getString(R.string.cant_exit_offical));
        }else{
            if(mCircle.getRole() == 1){
                mAlertDlg.setOnConfirmClickListener(mSetBossConfirmListener);
                mAlertDlg.show(R.string.set_boss_tips, R.string.to_set_boss);
            }else{
                mAlertDlg.setOnConfirmClickListener(mQuiteCircleConfirmListener);
                mAlertDlg.show(R.string.quite_circle_confirm, R.string.confirm);
            }
        }
    }

    private void quiteCircle(){
        startProgressDialog();
        CircleApi.quitCircle(CircleMoreActivity.this, mCircle.getId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isSuccess) {
                stopProgressDialog();
                Message message = (Message) obj;
                showShortToast(message.getMsg());
                // On success both the circle detail screen and this one close, and
                // CircleRefreshEvent carries the circle so subscribers can refresh the circle
                // list.
                if(message.getCode() == 0){
                    AppManager.getAppManager().finishActivity(CircleDetailAndLiveActivity.class);
                    CircleMoreActivity.this.finish();
                    //更新圈子列表
                    EventBus.getDefault().post(new CircleRefreshEvent(mCircle));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private void modifyCircleInfo(){
        Bundle arguments = new Bundle();
        arguments.putSerializable("circle", mCircle);
        startActivity(ModifyCircleInfoActivity.class, arguments);
    }

    private void modifyVerifyMode(){
        Bundle arguments = new Bundle();
        arguments.putSerializable("circle", mCircle);
        startActivity(EnterWayActivity.class, arguments);
    }

    private void modifyVerifyText(int verMode){
        // Converter turns the numeric join mode from the circle into its display text.
        mVerifyTypeTxt.setText(Converter.convertVerModeString(verMode));
    }

    /**
     * initItem only sets rows to GONE and never back to VISIBLE, so each call can only narrow the
     * menu. Role 1 keeps every row except circle audit when tag isn't 1. Role 2 also loses join
     * mode and upload member. Role 3 keeps identity, circle info, share, report and exit. Any
     * other role keeps only circle info and share.
     */
    private void initItem(){
        int role = mCircle.getRole();
        if(role == 1){  //邦主
            mModifyInfoTxt.setText(R.string.modify_circle_info);
            if(mCircle.getTag() != 1){
                mAuditCircleContainer.setVisibility(View.GONE);
            }
        }else if(role == 2){
            mVerifyTypeContainer.setVisibility(View.GONE);
            mUploadMemberTxt.setVisibility(View.GONE);
            if(mCircle.getTag() != 1){
                mAuditCircleContainer.setVisibility(View.GONE);
            }
        }else if(role == 3){    //粉丝
            mVerifyTypeContainer.setVisibility(View.GONE);
            mMemberManageContainer.setVisibility(View.GONE);
            mUploadMemberTxt.setVisibility(View.GONE);
            mAuditLiveContainer.setVisibility(View.GONE);
            mAuditCircleContainer.setVisibility(View.GONE);
            mAuditJoinRequestContainer.setVisibility(View.GONE);
        }else{  //游客模式
            mMyIdentityContainer.setVisibility(View.GONE);
            mVerifyTypeContainer.setVisibility(View.GONE);
            mMemberManageContainer.setVisibility(View.GONE);
            mAuditLiveContainer.setVisibility(View.GONE);
            mReportBtn.setVisibility(View.GONE);
            mExitCircleBtn.setVisibility(View.GONE);
            mUploadMemberTxt.setVisibility(View.GONE);
            mAuditCircleContainer.setVisibility(View.GONE);
            mAuditJoinRequestContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the Umeng share SDK receives the results of the
        // activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only closes the popup. Every other item builds the link as LIVE_INDEX_URL
            // followed directly by the circle id, so an id of 42 gives LIVE_INDEX_URL + "42".
            if (v.getId() == R.id.cancel_btn){
                mShareWindow.dismiss();
            }else{
                String title = Converter.createShareTitle(mCircle);
                String content = getString(R.string.share_circle_content);
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(ApiUrls.LIVE_INDEX_URL).append(mCircle.getId());
                String icon = mCircle.getPhoto();
                switch (v.getId()){
                    case R.id.share_wx_btn:
                        mShareHelper.share2Wechat(urlBuilder.toString(), title, content, icon);
                        break;
                    case R.id.share_pyq_btn:
                        mShareHelper.share2Circle(urlBuilder.toString(), title, content, icon);
                        break;
                    case R.id.share_qq_btn:
                        mShareHelper.share2QQ(urlBuilder.toString(), title, content, icon);
                        break;
                    case R.id.share_qqkj_btn:
                        mShareHelper.share2QZone(urlBuilder.toString(), title, content, icon);
                        break;
                    case R.id.share_sina_btn:
                        mShareHelper.share2SinaWeibo(urlBuilder.toString(), title,
                                content, icon);
                        break;
                    case R.id.share_code_btn:
                        // The QR code dialog gets the same link together with the circle's name.
                        mQrCodeDialog.show(urlBuilder.toString(), mCircle.getName());
                        break;
                    case R.id.share_link_btn:
                        mShareHelper.copy(urlBuilder.toString());
                        break;
                }
            }
        }
    };
}
