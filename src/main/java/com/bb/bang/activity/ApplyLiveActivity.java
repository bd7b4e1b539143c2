/*
 * Screen for applying to run a live channel inside a circle. The user picks a channel, writes an
 * intro capped at 50 characters and ticks the rules box. commit checks those three inputs, and
 * applyFree sends them through LiveApi.bindCircle. On a success code of 0 a BooleanEvent(true) is
 * posted on the EventBus, and a prompt dialog offers to leave. mCircle comes from the "circle"
 * extra, and mSelectChannel is set only in onActivityResult.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.api.LiveApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyLiveActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.live_name_txt)
    TextView mLiveNameTxt;
    @BindView(R.id.select_live_container)
    LinearLayout mSelectLiveContainer;
    @BindView(R.id.intro_edt)
    EditText mIntroEdt;
    @BindView(R.id.intro_word_num)
    TextView mIntroWordNum;
    @BindView(R.id.to_my_live_btn)
    Button mToMyLiveBtn;
    @BindView(R.id.live_radio)
    CheckBox mLiveRadio;
    @BindView(R.id.live_rule)
    TextView mLiveRule;

    private Circle mCircle;
    /**
     * Request code for the channel picker; onActivityResult matches on it to accept the chosen
     * channel.
     */
    private static int REQUEST_SELECT_LIVE = 1000;
    /**
     * Stays null until a picker result arrives, and commit refuses to go on while it is null.
     */
    private Channel mSelectChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_live;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.i_want_live);
        mOptionBtn.setText(R.string.submit);
        mLiveRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCircle = (Circle) extras.getSerializable("circle");
        }
        initEditWordNumber();
    }

    private void initEditWordNumber() {
        mIntroEdt.addTextChangedListener(new TextWatcher() {
            // Set by onTextChanged to the current text, so afterTextChanged can check the length
            // after the edit.
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                lastText = text;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // The counter is refreshed on every pass, including nested ones, so after a trim
                // the last write shows the trimmed length.
                mIntroWordNum.setText(len + "/50");

                selectionStart = mIntroEdt.getSelectionStart();
                selectionEnd = mIntroEdt.getSelectionEnd();
                // Example: typing a 51st character at the end gives selectionStart and
                // selectionEnd of 51, so delete(50, 51) removes just that character. When several
                // characters push past the limit, each nested pass removes one more character
                // before the cursor until the text is back to 50.
                if (lastText.length() > 50) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    // the nested callback from delete() has already updated selectionEnd
                    int tempSelection = selectionEnd;
                    // Setting the text again moves the cursor, so the position saved just above is
                    // restored afterwards.
                    mIntroEdt.setText(editable);
                    mIntroEdt.setSelection(tempSelection);
                }
            }
        });
    }

    private void promptBack() {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setOnConfirmClickListener(new PromptDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                back();
            }
        });
        promptDialog.show(getString(R.string.apply_live_success));
    }

    @OnClick(R.id.back_btn)
    public void back() {
        onBackPressed();
    }

    @OnClick({R.id.to_my_live_btn, R.id.option_btn, R.id.select_live_container, R.id.live_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_my_live_btn:
                startActivity(MyLiveActivity.class);
                break;
            case R.id.option_btn:
                commit();
                break;
            case R.id.select_live_container:
                selectChannel();
                break;
            case R.id.live_rule:
                toLiveRule();
                break;
        }
    }

    private void toLiveRule() {
        Bundle bundle = new Bundle();
        bundle.putInt("webview_type", 5);
        startActivity(ShowWebViewActivity.class, bundle);
    }

    private void selectChannel() {
        startProgressDialog();
        // Needs mCircle, which is set only when the "circle" extra was supplied.
        LiveApi.getLivesByCircle(this, mCircle.getId(), "", new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean cache) {
                handleChannelList((List<Channel>) result, cache);
            }

            public void handleChannelList(List<Channel> channelList, boolean cache) {
                stopProgressDialog();
                // A non-empty list opens the picker for a result with select type 0. An empty list
                // sends the user to MyLiveActivity, and no result comes back from it.
                if (!Toolkit.isEmpty(channelList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circle_id", mCircle.getId());
                    bundle.putInt("select_live_type", 0);
                    startActivityForResult(SelectLiveActivity.class, bundle, REQUEST_SELECT_LIVE);
                } else {
                    startActivity(MyLiveActivity.class);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                // Shows the exception's own message instead of the generic network-error string
                // that the other calls use.
                ToastUitl.showShort(e.getMessage());
            }
        });
    }

    private void commit() {
        // The checks run in a fixed order: channel, rules box, then intro. The first failure
        // toasts a message and stops.
        if (mSelectChannel == null) {
            showShortToast(R.string.select_live_hint);
            return;
        }
        if (!mLiveRadio.isChecked()) {
            showShortToast(R.string.hint_agree_live_rule);
            return;
        }
        // Unlike the join answer, the intro is not trimmed, so text made only of whitespace passes
        // this check.
        if (TextUtils.isEmpty(mIntroEdt.getText().toString())) {
            showShortToast(getString(R.string.intro_cant_null));
            return;
        }
        applyFree();

    }


    private void applyFree() {
        String channelId = mSelectChannel.getId();
        String intro = mIntroEdt.getText().toString();

        startProgressDialog();
        LiveApi.bindCircle(this, mCircle.getId(), channelId, intro, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean cache) {
                handleApplyResult((Message) result, cache);
            }

            public void handleApplyResult(Message message, boolean cache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    // Posted before the dialog appears, so listeners receive it whether or not the
                    // user confirms.
                    EventBus.getDefault().post(new BooleanEvent(true));
                    promptBack();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }


    private boolean isFree() {
        int role = mCircle.getRole();
        boolean isFree = (role == 1 || role == 2 || role == 3) && mCircle.getLivePayState() == 0;
        return isFree;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled picks. A result without a "singleLive" channel
        // leaves the previous choice in place.
        if (requestCode == REQUEST_SELECT_LIVE && resultCode == RESULT_OK) {
            Channel channel = (Channel) data.getSerializableExtra("singleLive");
            if (channel != null) {
                mSelectChannel = channel;
                mLiveNameTxt.setText(channel.getTitle());
                // Recolors the label to primary_black once it holds a chosen channel title.
                mLiveNameTxt.setTextColor(getResources().getColor(R.color.primary_black));
            }
        }
    }
}
