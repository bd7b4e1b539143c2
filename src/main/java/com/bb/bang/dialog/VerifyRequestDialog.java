/*
 * Shows one dialog layout for several kinds of request: circle creation, joining a circle, adding
 * a friend, and live or circle audits. Each show variant calls show() and then fills in the title,
 * the applicant text and the two edit fields, hiding the fields that variant does not use. Clicks
 * on the link, cancel, confirm and close views all reach onViewClicked. That method reads the
 * refusal field and passes its text to whichever listeners the caller set beforehand. The user id
 * kept by the join and friend variants is what the homepage link later opens.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.activity.PersonalHomePageActivity;
import com.bb.bang.model.CreateCircleApplyInfo;

public class VerifyRequestDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.application)
    TextView mApplicationTxt;
    @BindView(R.id.reason_edt)
    EditText mReasonEdt;
    @BindView(R.id.refused_edt)
    EditText mRefusedEdt;
    @BindView(R.id.main_page_link)
    TextView mMainPageLink;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * All three listeners are optional; every click path checks for null first, so a listener that
     * is not set is skipped.
     */
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnConfirmByAuditClickListener mOnConfirmByAuditClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    /**
     * Set only by showJoinCircle and showAddFriend; toMainPage sends it, so it is null until one
     * of those has run.
     */
    private String mUserId;
    @BindView(R.id.close_dialog)
    ImageView close;

    public VerifyRequestDialog(Context context) {
        super(context);
    }

    public VerifyRequestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verify_request;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Draws the homepage link text underlined.
        mMainPageLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * If the info is null the dialog still appears, but no field is changed. Otherwise both edit
     * fields are reused to show the circle name and type, each formatted into a string resource,
     * and setKeyListener(null) makes them read-only.
     */
    public void show(CreateCircleApplyInfo createCircleApplyInfo) {
        show();
        if (createCircleApplyInfo != null) {
            mTitle.setText(R.string.create_circle_apply);
            mApplicationTxt.setText(createCircleApplyInfo.getUserName());
            mReasonEdt.setText(String.format(mContext.getString(R.string.create_circle_name), createCircleApplyInfo.getCircleName()));
            mRefusedEdt.setText(String.format(mContext.getString(R.string.create_circle_type), createCircleApplyInfo.getType()));
            mReasonEdt.setKeyListener(null);
            mRefusedEdt.setKeyListener(null);
        }
    }

    /**
     * The reason is formatted into a string resource and made read-only, and the refusal field is
     * hidden; userId is kept for the homepage link.
     */
    public void showJoinCircle(String userId, String userName, String reason) {
        show();
        mTitle.setText(R.string.join_circle_apply);
        mApplicationTxt.setText(userName);
        mReasonEdt.setText(String.format(mContext.getString(R.string.join_circle_reason), reason));
        mRefusedEdt.setVisibility(View.GONE);
        mReasonEdt.setKeyListener(null);

        mUserId = userId;
    }

    /**
     * Same as showJoinCircle, reusing its reason format string, but with the friend-request title.
     */
    public void showAddFriend(String userId, String name, String reason) {
        show();
        mTitle.setText(R.string.add_firend_apply);
        mApplicationTxt.setText(name);
        mReasonEdt.setText(String.format(mContext.getString(R.string.join_circle_reason), reason));
        mRefusedEdt.setVisibility(View.GONE);
        mReasonEdt.setKeyListener(null);

        mUserId = userId;
    }

    /**
     * The reason field and homepage link are hidden; the refusal field stays editable and shows a
     * hint, and its trimmed text is what cancel and audit confirm pass on.
     */
    public void showAuditLive(String createId) {
        show();
        mTitle.setText(R.string.audit_live);
        mApplicationTxt.setText(createId);
        mReasonEdt.setVisibility(View.GONE);
        mRefusedEdt.setHint(R.string.audit_reason_hint);

        mMainPageLink.setVisibility(View.GONE);
    }

    /**
     * Like showAuditLive, but with a circle-audit title and the given name as the applicant text.
     */
    public void showAuditCircle(String name) {
        show();
        mTitle.setText(R.string.circle_audit);
        mApplicationTxt.setText(name);
        mReasonEdt.setVisibility(View.GONE);
        mRefusedEdt.setHint(R.string.audit_reason_hint);

        mMainPageLink.setVisibility(View.GONE);
    }

    /**
     * All four clickable views call this method, and the view id picks the action.
     */
    @OnClick({R.id.main_page_link, R.id.cancel_btn, R.id.confirm_btn, R.id.close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_page_link:
                toMainPage();
                break;
            case R.id.cancel_btn:
                // Read before dismiss() and then passed on; trim turns whitespace-only input into
                // an empty string, so the listener may receive an empty reason.
                String reason = mRefusedEdt.getText().toString().trim();
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.cancel(reason);
                }
                break;
            case R.id.confirm_btn:
                // The two confirm listeners are checked separately: if both are set, both run and
                // dismiss() is called after each; if neither is set, the click does nothing.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirm();
                    dismiss();
                }
                if(mOnConfirmByAuditClickListener != null){
                    String refuseReason = mRefusedEdt.getText().toString().trim();
                    mOnConfirmByAuditClickListener.confirm(refuseReason);
                    dismiss();
                }
                break;
            case R.id.close_dialog:
                dismiss();
                break;
        }
    }

    private void toMainPage() {
        // Sends the stored id under the key userId to the personal homepage screen through the
        // base class's startActivity.
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        startActivity(PersonalHomePageActivity.class, bundle);
    }

    /**
     * Callback for a confirm that carries no input.
     */
    public interface OnConfirmClickListener {
        void confirm();
    }

    /**
     * Callback for a confirm that also receives the trimmed refusal text, which may be empty.
     */
    public interface OnConfirmByAuditClickListener {
        void confirm(String refuseReason);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnConfirmByAuditClickListener(OnConfirmByAuditClickListener onConfirmByAuditClickListener) {
        this.mOnConfirmByAuditClickListener = onConfirmByAuditClickListener;
    }

    /**
     * Receives the trimmed refusal text, called after the dialog has been dismissed.
     */
    public interface OnCancelClickListener {
        void cancel(String reason);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }
}
