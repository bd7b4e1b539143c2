/*
 * Lets the user choose how others may join a circle passed in through the intent extra "circle".
 * initWidget reads that circle and checks the radio that matches its verification mode, and
 * tapping a row container checks that row's radio. confirm maps the checked position through
 * mVerModes onto the circle, and in mode 2 it also validates the identity question. It then sends
 * the updated circle with CircleApi.updateCircle. On success it posts a CircleSelectEvent carrying
 * the same edited circle and closes the screen.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.widget.NestRadioGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnterWayActivity extends BaseActivity {
    /**
     * Upper bound on the trimmed question length in mode 2: a 10-character answer passes, an
     * 11-character one is rejected with a toast.
     */
    private static final int ANSWER_MAX_NUM = 10;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.verify_radio_group)
    NestRadioGroup mVerifyRadioGroup;
    @BindView(R.id.profession)
    EditText mProfession;
    /**
     * The list index is the position used by setRadioChecked, getCheckRadioPosition and mVerModes,
     * so this order must stay no_verify, nor_verify, need_identity, not_allow.
     */
    @BindViews({R.id.no_verify_radio,
            R.id.nor_verify_radio,
            R.id.need_identity_radio,
            R.id.not_allow_radio})
    List<RadioButton> mRadioButtons;
    /**
     * Position-to-mode table: confirm stores mVerModes[position], so position 2 (need_identity)
     * becomes mode 2.
     */
    private int[] mVerModes = new int[]{0, 1, 2, 3};
    private Circle mCircle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_way;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.select_enter_way);
        // Without extras or a circle, nothing is pre-checked and mCircle stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCircle = (Circle) bundle.getSerializable("circle");
            if (mCircle != null) {
                setDefaultCheck();
            }
        }
    }

    private void setDefaultCheck() {
        // Modes 0, 1 and 3 check their own radio. Every other mode checks position 2 and restores the
        // saved question.
        if (mCircle.getVerMode() == 0) {
            setRadioChecked(0);
        } else if (mCircle.getVerMode() == 1) {
            setRadioChecked(1);
        } else if (mCircle.getVerMode() == 3) {
            setRadioChecked(3);
        } else {
            setRadioChecked(2);
            String question = mCircle.getQuestion();
            if (!TextUtils.isEmpty(question)) {
                mProfession.setText(question);
                // Places the cursor after the last character so editing continues at the end of
                // the restored text.
                mProfession.setSelection(question.length());
            }
        }
    }

    @OnClick(R.id.cancel_btn)
    void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.confirm_btn)
    void confirm() {
        // Returns 0 when no radio matches, so the mode then becomes 0; with need_identity checked
        // the position is 2 and the mode is 2.
        int mod = mVerModes[getCheckRadioPosition()];
        // The mode is written before validation, so the early returns below still leave the new
        // mode on the in-memory circle.
        mCircle.setVerMode(mod);
        if (mod == 2) {
            // Trimmed before both checks, so "  nurse  " is stored as "nurse" and a blank entry
            // counts as empty.
            String profession = mProfession.getText().toString().trim();
            if (TextUtils.isEmpty(profession)) {
                showShortToast(R.string.enter_need_identity);
                return;
            }
            if (profession.length() > ANSWER_MAX_NUM) {
                showShortToast(R.string.profression_hint);
                return;
            }
            // The question changes only in mode 2; other modes keep whatever question the circle
            // already had.
            mCircle.setQuestion(profession);
        }
        startProgressDialog();
        CircleApi.updateCircle(this, mCircle, null, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean reSetToken) {
                // The success result is cast to Message before it is handled.
                onEnterWaySaved((Message) obj, reSetToken);
            }

            public void onEnterWaySaved(Message message, boolean reSetToken) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                // Subscribers receive the same mCircle instance, already holding the new mode and
                // question.
                EventBus.getDefault().post(new CircleSelectEvent(mCircle));
                finish();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                // On failure the screen stays open and shows the exception's message, so the user
                // can retry.
                showShortToast(e.getMessage());
            }
        });
    }

    @OnClick({R.id.no_verify_container,
            R.id.nor_verify_container,
            R.id.need_identity_container,
            R.id.not_allow_container})
    void selectVerifyMode(View v) {
        // Each container maps to its radio's position in mRadioButtons; ids outside these four
        // change nothing.
        switch (v.getId()) {
            case R.id.no_verify_container:
                setRadioChecked(0);
                break;
            case R.id.nor_verify_container:
                setRadioChecked(1);
                break;
            case R.id.need_identity_container:
                setRadioChecked(2);
                break;
            case R.id.not_allow_container:
                setRadioChecked(3);
                break;
        }
    }

    private void setRadioChecked(int position) {
        // position must be 0 to 3, since mRadioButtons holds four entries.
        mRadioButtons.get(position).setChecked(true);
    }

    private int getCheckRadioPosition() {
        // Finds the list index whose radio id equals the group's checked id, and falls back to 0
        // when none matches.
        int checkedId = mVerifyRadioGroup.getCheckedRadioButtonId();
        for (int i = 0; i < mRadioButtons.size(); i++) {
            if (mRadioButtons.get(i).getId() == checkedId) {
                return i;
            }
        }
        return 0;
    }
}
