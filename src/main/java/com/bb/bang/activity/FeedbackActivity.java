/*
 * Collects a free-text feedback message and submits it for the current user. Clicks on the back
 * button, the container and the title-right submit label all go to onClick. onClick either leaves
 * the screen, hides the soft keyboard or calls submitAdvice. submitAdvice rejects blank input with
 * a toast; otherwise it shows a progress dialog and sends the trimmed text with the current user's
 * uid through CommApi.addFeedback. The screen closes only when the reply's code is 0.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CommApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Toolkit;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.edt_advice)
    EditText mEdtAdvice;
    @BindView(R.id.contianer_feed_back)
    LinearLayout mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; the screen's setup happens in initWidget.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.feed_back);
        // The right-hand header text serves as the submit control, which onClick handles under
        // title_right.
        mTitleRight.setText(R.string.submit);
    }

    @OnClick({R.id.back_btn, R.id.contianer_feed_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contianer_feed_back:
                // Tapping the area around the input hides the keyboard.
                Toolkit.hideSoftInput(this, mContainer);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                submitAdvice();
                break;
        }
    }

    private void submitAdvice() {
        // Because the text is trimmed, input of only spaces counts as empty and gets the hint
        // toast.
        String content = mEdtAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast(R.string.hint_pelease_input_content);
        } else {
            startProgressDialog();
            // The uid is read at submit time from the application's current user.
            CommApi.addFeedback(this, BangApplication.getAppContext().getCurrentUser().getUid(), content, new ManageCallBack() {
                @Override
                public void onSuccess(Object obj, boolean reSetToken) {
                    Message message = (Message) obj;
                    onFeedbackSaved(message, reSetToken);
                }

                public void onFeedbackSaved(Message message, boolean reSetToken) {
                    stopProgressDialog();
                    // The reply message is shown whatever the code, and a non-zero code keeps the
                    // screen open so the user can retry.
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        finish();
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    // Failures show a fixed network-error string, not the exception text.
                    showShortToast(R.string.net_error);
                }
            });
        }
    }
}
