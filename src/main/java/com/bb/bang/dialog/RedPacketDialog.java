/*
 * Lets the user send a red packet of points to a member, with either a random amount or a fixed
 * amount given by the caller. The two-argument show sets random mode, and the three-argument show
 * sets fixed mode with mLimit. Both go through show(), which resets the widgets and fills the
 * amount label, and then set the name and avatar. The user can switch to an edit box to type an
 * amount, which in fixed mode is checked against mLimit as it is typed. pay() reads whichever
 * widget is visible, checks the amount against the user's point balance, hands it to the listener
 * and closes.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.NumAnim;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.SimpleTextWatcher;
import com.orhanobut.logger.Logger;

import java.util.Random;

public class RedPacketDialog extends Dialog {

    public interface OnPayListener {
        void pay(int redPacketNum);
    }

    private Context mContext;

    /**
     * Stored and returned by its getter and setter only; no logic in this class reads it.
     */
    private int mRewardType;
    /**
     * The cap for typed amounts in fixed mode; it is also the amount shown by default in that
     * mode.
     */
    private double mLimit;
    /**
     * Decides whether show() draws a random amount or shows mLimit, and whether typed amounts are
     * capped.
     */
    private boolean mIsRandom;

    @BindView(R.id.member_img)
    ImageView mMemberImg;
    @BindView(R.id.member_name_txt)
    TextView mMemberNameTxt;
    @BindView(R.id.red_packet_num)
    TextView mRedPacketNum;
    @BindView(R.id.red_packet_num_edt)
    EditText mRedPacketNumEdt;
    @BindView(R.id.modify_packet_num)
    TextView mModifyPacketNum;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;

    private OnPayListener mOnPayListener;

    public RedPacketDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public RedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        ButterKnife.bind(this);
        mRedPacketNumEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The isShown checks ignore text changes made while the box is hidden, such as the
                // clear in initWidget, so those changes leave the pay button alone.
                if (s.length() > 0 && mRedPacketNumEdt.isShown()) {
                    if(!mIsRandom){
                        // The typed text is parsed as a whole number and compared with the double
                        // cap; for example, with mLimit 5.0, typing 6 toasts and disables pay,
                        // while typing 5 enables it.
                        if (Integer.parseInt(s.toString()) > mLimit){
                            ToastUitl.showShort("动态红包剩余" + mLimit + "元，请勿超过该金额！");
                            mPayBtn.setEnabled(false);
                        }else {
                            mPayBtn.setEnabled(true);
                        }
                    }else {
                        mPayBtn.setEnabled(true);
                    }
                } else if (s.length() == 0 && mRedPacketNumEdt.isShown()) {
                    mPayBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before closing so it does not stay on screen after the edit box
        // disappears.
        Toolkit.hideSoftInput(mContext, mRedPacketNumEdt);
        super.dismiss();
    }

    @Override
    public void show() {
        //此处相当于一个中转，再调用父类的显示
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                // super.show runs onCreate on first display, so the bound widgets exist before
                // initWidget uses them.
                super.show();
                initWidget();
                if (mIsRandom) {
                    int pointBalance = BangApplication.getAppContext().getCurrentUser().getPointBalance();
                    // nextInt throws for a bound of 0 or less, so a non-positive balance is
                    // replaced by 5 and gives a random amount from 0 to 4.
                    if (pointBalance <= 0){
                        pointBalance = 5;
                    }
                    // The result ranges from 0 to balance minus 1; for example, a balance of 100
                    // gives 0 to 99, and a drawn 0 is later refused by pay().
                    int randomNum = new Random().nextInt(pointBalance);
                    NumAnim.startAnim(mRedPacketNum, randomNum);
                }else{
                    // The double is shown in its Java string form, so a limit of 5 is shown as
                    // 5.0.
                    mRedPacketNum.setText(String.valueOf(mLimit));
                }
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String name, String url) {
        // The mode is set before show() because show() reads it to choose how to fill the amount.
        mIsRandom = true;
        show();
        // The views are still null when the dialog could not be shown the first time, so the name
        // and avatar are skipped.
        if (mMemberNameTxt == null) {
            return;
        }
        mMemberNameTxt.setText(name);
        ImageLoader.loadCircleImage(mContext, url, mMemberImg);
    }

    public void show(String name, String url, double money) {
        mIsRandom = false;
        mLimit = money;
        show();
        if (mMemberNameTxt == null) {
            return;
        }
        mMemberNameTxt.setText(name);
        ImageLoader.loadCircleImage(mContext, url, mMemberImg);
    }

    @OnClick({R.id.close_btn, R.id.pay_btn, R.id.modify_packet_num})
    void onClick(View view) {
        // close only dismisses, while pay and modify hand off to the helpers below.
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.modify_packet_num:
                switchPacketNumWidget();
                break;
        }
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    //switch widget between money show textView and input editText
    private void switchPacketNumWidget() {
        // The direction depends on which widget is visible: a visible label switches to editing,
        // and a visible edit box goes back through initWidget.
        if (mRedPacketNum.isShown()) {
            mRedPacketNum.setVisibility(View.GONE);
            mRedPacketNumEdt.setVisibility(View.VISIBLE);
            //默认不能点击
            mPayBtn.setEnabled(false);
            // Focusing from touch puts focus on the box even in touch mode, so the keyboard opened
            // next types into it.
            mRedPacketNumEdt.requestFocusFromTouch();
            Toolkit.showSoftInput(mContext, mRedPacketNumEdt);
            mModifyPacketNum.setText(R.string.cancel);
        } else if (mRedPacketNumEdt.isShown()) {
            initWidget();
            mRedPacketNumEdt.clearFocus();
            Toolkit.hideSoftInput(mContext, mRedPacketNumEdt);
        }
    }

    /**
     * Restores the label view, re-enables pay and clears typed text; the box is hidden before its
     * text is cleared, so the text watcher ignores the clear.
     */
    private void initWidget(){
        mRedPacketNum.setVisibility(View.VISIBLE);
        mRedPacketNumEdt.setVisibility(View.GONE);
        mPayBtn.setEnabled(true);
        mRedPacketNumEdt.setText("");
        mModifyPacketNum.setText(R.string.modify_packet_num);
    }

    private void pay() {
        String redPacket = "";
        if (mRedPacketNum.isShown()) {
            redPacket = mRedPacketNum.getText().toString();
        } else if (mRedPacketNumEdt.isShown()) {
            redPacket = mRedPacketNumEdt.getText().toString();
        }
        // the shown limit is a double such as "5.0", so it is parsed as a double
        int points = TextUtils.isEmpty(redPacket) ? 0 : (int) Double.parseDouble(redPacket);
        // Empty text and amounts below 1 are refused; for example, 0.9 truncates to 0 and is
        // rejected with the dialog kept open.
        if (TextUtils.isEmpty(redPacket) || points <= 0) {
            ToastUitl.showShort("红包金额不能为空");
        } else if (points > BangApplication.getAppContext().getCurrentUser().getPointBalance()) {
            ToastUitl.showShort(R.string.balance_not_enough);
        } else {
            // A valid amount closes the dialog even when no listener is set.
            if (mOnPayListener != null) {
                mOnPayListener.pay(points);
            }
            dismiss();
        }
    }

    public int getRewardType() {
        return mRewardType;
    }

    public void setRewardType(int rewardType) {
        this.mRewardType = rewardType;
    }
}
