/*
 * Lets the user report an item by ticking any of eight reason checkboxes and/or typing free text,
 * then submits the combined reason through CommApi.addComplaint. initWidget reads the report type
 * and related id from the launching intent, and these are sent with the current user's uid.
 * Tapping a row container toggles its checkbox, and confirm builds the reason string with
 * createReportReason. A server reply with code 0 closes the screen; any other code leaves it open.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CommApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;

import java.util.List;

/**
 * 举报
 */

public class ReportActivity extends BaseActivity{

    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.report_edt)
    EditText mReportEdt;

    /**
     * Stays 0 when the intent has no extras; mRelId then stays null.
     */
    private int mReportType;
    private String mRelId;
    // 举报原因的复选框
    @BindViews({R.id.seqing_check, R.id.ad_check, R.id.induce_check, R.id.rumour_check,
            R.id.mingan_check, R.id.weifa_check, R.id.other_check, R.id.qinquan_check})
    List<CheckBox> mCheckBoxs;
    // 复选框所在的布局
    @BindViews({R.id.seqing_container, R.id.ad_container, R.id.induce_container, R.id.rumour_container,
            R.id.mingan_container, R.id.weifa_container, R.id.other_container, R.id.qinquan_container})
    List<LinearLayout> mContainers;
    // 原因数组
    @BindArray(R.array.report_reasons)
    String[] mReasons;

    @OnClick(R.id.cancel_btn)
    void cancel(){
        onBackPressed();
    }

    @OnClick(R.id.confirm_btn)
    void confirm(){
        // An empty result means nothing was ticked and nothing was typed, so no request is sent.
        String reason = createReportReason();
        if(TextUtils.isEmpty(reason)){
            showShortToast("请选择或填写举报原因！");
        }else{
            showShortToast(R.string.submit_success);
            startProgressDialog();
            // The callback runs on the reply; both paths stop the progress dialog that was started
            // just before this call.
            CommApi.addComplaint(this, BangApplication.getAppContext().getCurrentUser().getUid(), reason, mReportType, mRelId, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean hasBGService) {
                    handleResult((Message)o, hasBGService);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }

                public void handleResult(Message message, boolean hasBGService){
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // Only code 0 finishes the activity; the server's message is toasted in every
                    // case, so the user sees why a report failed.
                    if(message.getCode() == 0){
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.report_text);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // The keys "report_type" and "recent_id" must match what the caller puts into the
            // intent.
            mReportType = extras.getInt("report_type");
            mRelId = extras.getString("recent_id");
        }
    }

    // 根据不同的点击的布局，切换对应checkbox的选中状态
    @OnClick({R.id.seqing_container, R.id.ad_container, R.id.induce_container, R.id.rumour_container,
            R.id.mingan_container, R.id.weifa_container, R.id.other_container, R.id.qinquan_container})
    void click(LinearLayout container){
        // Relies on the checkbox being the second child (index 1) of each row; if it is anything
        // else, the tap does nothing.
        View view = container.getChildAt(1);
        if(view instanceof CheckBox){
            CheckBox checkBox = (CheckBox)view;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    // 根据最后的选择状态，建立最后的举报原因
    private String createReportReason(){
        StringBuffer sb = new StringBuffer();
        // Checkbox i is paired with mReasons[i], so the reasons array needs at least as many
        // entries as there are checkboxes, in the same order.
        for(int i = 0; i < mCheckBoxs.size(); i++){
            if(mCheckBoxs.get(i).isChecked()){
                sb.append(mReasons[i]).append("、");
            }
        }
        // 最后建立的举报原因规则是：选中的原因加上填写的举报信息（如果有的话），以顿号隔开
        String text = mReportEdt.getText().toString();
        // Typed text is appended after the trailing separator, so ticking A and C and typing x
        // gives "A、C、x", and typed text alone gives just "x".
        if(!TextUtils.isEmpty(text)){
            return sb.append(text).toString();
        }else if(!TextUtils.isEmpty(sb)){
            // Without text, the single trailing separator character is dropped, so ticking A and C
            // gives "A、C".
            return sb.substring(0, sb.length() - 1);
        }else{
            // Nothing ticked and nothing typed returns "", which confirm rejects.
            return sb.toString();
        }
    }
}
