/*
 * Drives phone-number login: the user types a number, requests an SMS code, then submits the
 * number and code to UserApi.login. sendCode checks the number, records it in mCurrPhoneNum and
 * starts a 60-second countdown. The shared time counter is non-zero while that countdown runs, and
 * the text watcher uses it to decide whether the send-code button may be clicked again. The login
 * callback routes on the numeric status in its args to registration, an error toast, or saving the
 * user and opening HomeActivity.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.AppConstants;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.UserApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.ExpressUtils;
import com.bb.bang.utils.InitHelper;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.SimpleTextWatcher;
import com.bb.bang.widget.StatusBarCompat;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.get_code)
    EditText mGetCode;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.next_step)
    Button mNextStep;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.hint_user_rule)
    TextView mHintUserRule;

    /**
     * Ticks elapsed in the current countdown; 0 means no countdown is running, which the text
     * watcher checks and onFinish and the watcher restore.
     */
    private int time = 0;
    /**
     * Number the last code was requested for, or null when the last request was rejected; the text
     * watcher compares new input against it to detect a changed number.
     */
    private String mCurrPhoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mBackBtn.setVisibility(View.INVISIBLE);
        mHeaderTitle.setText(R.string.login_register);
        // Login stays disabled until sendCode accepts a number.
        mNextStep.setEnabled(false);
        AgreementSpan mAgreementSpan = new AgreementSpan();
        String options = getResources().getString(R.string.hint_user_rule);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(options);
        mHintUserRule.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 16 to 19 of the hint become a clickable AgreementSpan; these offsets must lie
        // within the string resource or setSpan throws, so check them when the text changes.
        // LinkMovementMethod is what lets the span receive taps.
        stringBuilder.setSpan(mAgreementSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintUserRule.setText(stringBuilder);

        mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入清除控件显示
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
                // Typing a different full 11-character number after a code was sent cancels the
                // countdown; cancel does not run onFinish, so the label, clickability and time are
                // reset here by hand.
                if (s.length() == 11 && mCurrPhoneNum != null && !mCurrPhoneNum.equals(s.toString())) {//11位
                    mCountDownTimer.cancel();
                    mSendCode.setText(R.string.repeat_send_code);
                    mSendCode.setClickable(true);
                    time = 0;

                } else if (s.length() == 11) {
                    // First or unchanged 11-character number: re-send stays blocked while a
                    // countdown is running (time non-zero).
                    mSendCode.setClickable(time == 0);//11位设为可控
                    mNextStep.setEnabled(false);
                } else if (s.length() < 11) {
                    mSendCode.setClickable(true);
                    mNextStep.setEnabled(false);
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rl) {
                //清除输入内容
                mPhoneNumber.setText("");
            }
        });


    }

    /**
     * Runs 60 seconds with one tick per second; sendCode starts it, and the text watcher or
     * onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            time++;
            // Remaining seconds come from the tick count, e.g. after the third tick time is 3 and
            // the label reads 已发送 57.
            String currTime = String.valueOf(60 - time);
            mSendCode.setText("已发送 " + currTime);
        }

        @Override
        public void onFinish() {
            mSendCode.setText(R.string.repeat_send_code);
            mNextStep.setClickable(true);
            mSendCode.setClickable(true);
            time = 0;
        }
    };


    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update views after the activity is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.send_code, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                sendCode();
                break;
            case R.id.next_step:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        // Both fields must be non-empty before the server is called; otherwise only a toast is
        // shown.
        if (TextUtils.isEmpty(mGetCode.getText().toString())
                || TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
            ToastUitl.showShort(R.string.input_code);
        } else {
            startProgressDialog(R.string.logining);
            UserApi.login(this, mPhoneNumber.getText().toString(),
                    mGetCode.getText().toString(), new DefaultManageCallBack<User>() {

                        @Override
                        public void onResult(User user, boolean success, Object... args) {
                            stopProgressDialog();
                            // Expects args[0] to hold an Integer status and args[1] a message.
                            int msgCode = (int) args[0];
                            String msg = args[1].toString();
                            // Status 2001 passes the typed phone and code to RegisterActivity
                            // under the keys register_phone and verify_code.
                            if (msgCode == 2001) {
                                Bundle bundle = new Bundle();
                                bundle.putString("register_phone", mPhoneNumber.getText().toString());
                                bundle.putString("verify_code", mGetCode.getText().toString());
                                startActivity(RegisterActivity.class, bundle);
                            } else if (msgCode == 7020) {
                                ToastUitl.showShort(R.string.code_error);
                                mNextStep.setEnabled(false);
                                mNextStep.setBackgroundResource(R.drawable.rel_send_next);
                            } else if (msgCode == 0) {
                                HawkHelper.put("user", user);
                                BangApplication.getAppContext().setUser(user);
                                InitHelper.addUmAlias(BangApplication.getAppContext(), AppConstants.prefixG + user.getUid());
                                startActivity(HomeActivity.class);
                                finish();
                            } else {
                                // Any other status shows the server's message.
                                showShortToast(msg);
                            }

                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            ToastUitl.showShort(e.getMessage());
                        }
                    });


        }

    }

    private void sendCode() {
        // Stored before validation so that a rejected number can be reset to null, which keeps the
        // text watcher's changed-number branch from firing.
        mCurrPhoneNum = mPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(mCurrPhoneNum)) {
            ToastUitl.showShort(R.string.input_phone_number);
            mCurrPhoneNum = null;
        } else {
            if (!ExpressUtils.isMobileNO(mCurrPhoneNum)) {
                ToastUitl.showShort(R.string.input_correct_code);
                mCurrPhoneNum = null;
                // A rejected number clears the input field as well.
                mPhoneNumber.setText(mCurrPhoneNum);
            } else {
                // Login is enabled and re-send is blocked before the request returns; the
                // countdown below starts whatever the request's outcome.
                mNextStep.setEnabled(true);
                mSendCode.setClickable(false);

                UserApi.requestCode(LoginActivity.this, mCurrPhoneNum, new ManageCallBack() {
                    @Override
                    public void onError(Exception e) {
                        ToastUitl.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result, boolean isSuccessful) {
                        showResult((Message) result, isSuccessful);
                    }

                    @SuppressWarnings("WeakerAccess")
                    public void showResult(Message result, boolean isSuccessful) {
                        ToastUitl.showShort(result.getMsg());
                        mNextStep.setEnabled(true);
                        mNextStep.setClickable(true);
                    }
                });
                mCountDownTimer.start();
            }
        }
    }

    /**
     * Span for the agreement link: a tap opens ShowWebViewActivity with webview_type 1, and the
     * text draws in the accent colour, underlined.
     */
    private class AgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("webview_type", 1);
            startActivity(ShowWebViewActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorAccent));
            ds.setUnderlineText(true);
        }
    }
}
