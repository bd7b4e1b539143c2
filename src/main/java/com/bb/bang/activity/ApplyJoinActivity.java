/*
 * Screen for applying to join a circle. initWidget reads the Circle passed as the "circle" extra
 * and shows its question when the verification mode is 2 and the question is not empty. submit
 * sends the typed answer to CircleApi.joinCircle, with a progress dialog that is stopped on both
 * success and error. On a success code of 0 a prompt dialog appears, and confirming it finishes
 * the activity. mCircle is set only in initWidget, so submit relies on that extra having been
 * present.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;

public class ApplyJoinActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    @BindView(R.id.custom_question)
    TextView mCustomQuestion;

    @BindView(R.id.answer_edt)
    EditText mAnswerEdt;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Loaded from a string-array resource. containAppellation scans it to choose which hint format
     * wraps the question.
     */
    @BindArray(R.array.appellations)
    String[] mAppellations;

    private Circle mCircle;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_join;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.apply_join);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCircle = (Circle) extras.getSerializable("circle");
            if (mCircle != null) {
                // Only mode 2 shows a question. Every other mode, and mode 2 with an empty
                // question, hides the view. With no extras or no circle, the view stays as the
                // layout set it.
                if (mCircle.getVerMode() == 2) {
                    String question = mCircle.getQuestion();
                    if (!TextUtils.isEmpty(question)) {

                        mCustomQuestion.setText(R.string.join_question);
                        // setText has already written the fixed prefix, so append adds the
                        // formatted question after it.
                        if (containAppellation(question)) {
                            mCustomQuestion.append(String.format(getString(R.string.custom_hint_simple), question));
                        } else {
                            mCustomQuestion.append(String.format(getString(R.string.custom_hint), question));
                        }

                    } else {
                        mCustomQuestion.setVisibility(View.GONE);
                    }
                } else {
                    mCustomQuestion.setVisibility(View.GONE);
                }
            }
        }

    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String answer = mAnswerEdt.getText().toString().trim();
        // An empty trimmed answer is rejected only while the edit box is actually visible on
        // screen; otherwise the empty string is sent.
        if (mAnswerEdt.isShown() && TextUtils.isEmpty(answer)) {
            showShortToast(R.string.answer_join_question);
            return;
        }

        startProgressDialog();

        CircleApi.joinCircle(this, BangApplication.getAppContext().getCurrentUser().getUid(), mCircle.getId(), answer, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean cache) {
                handleJoinResult((Message) result, cache);
            }

            public void handleJoinResult(Message message, boolean cache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                // The server message is toasted whatever the code; only code 0 leads to the
                // wait-for-verification dialog.
                if (message.getCode() == 0) {
                    PromptDialog dialog = new PromptDialog(ApplyJoinActivity.this);
                    dialog.setOnConfirmClickListener(new PromptDialog.OnConfirmClickListener() {
                        @Override
                        public void confirm() {
                            finish();
                        }
                    });
                    dialog.show(getString(R.string.join_submit_wait_verify));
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
     * Returns true on the first entry found as a substring of question, and false when none match
     * or the array is empty.
     */
    private boolean containAppellation(String question) {
        boolean isContain = false;
        for (String appellation : mAppellations) {
            if (question.contains(appellation)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

}
