/*
 * Collects a points amount and a red-packet count for a member and, once they pass its checks,
 * passes them to an OnPayListener. onCreate inflates and binds the layout and keeps the pay button
 * enabled only while both fields hold text. show(name, avatarUrl) then fills in the member and
 * opens the keyboard on the amount field. dismiss() hides the keyboard before closing.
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
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.SimpleTextWatcher;
import com.orhanobut.logger.Logger;

public class MassRedPacketDialog extends Dialog {
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.amount_edt)
    EditText mAmountEdt;
    @BindView(R.id.red_packet_num_edt)
    EditText mRedPacketNumEdt;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.member_img)
    ImageView mMemberImg;
    @BindView(R.id.member_name_txt)
    TextView mMemberNameTxt;

    /**
     * This is the context given at construction. show() checks that it is a live Activity, and the
     * keyboard and image calls use it.
     */
    private Context mContext;
    private OnPayListener mOnPayListener;

    public MassRedPacketDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public MassRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mass_red_packet);
        ButterKnife.bind(this);

        // Each watcher tests its own new text s together with the other field's current length, so
        // the button follows whichever field was edited last. For example, clearing the count
        // disables the button even when an amount is present.
        mRedPacketNumEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && mAmountEdt.getText().length() > 0) {
                    mPayBtn.setEnabled(true);
                } else {
                    mPayBtn.setEnabled(false);
                }
            }
        });

        mAmountEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && mRedPacketNumEdt.getText().length() > 0) {
                    mPayBtn.setEnabled(true);
                } else {
                    mPayBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        Toolkit.hideSoftInput(mContext, mRedPacketNumEdt);
        super.dismiss();
    }

    /**
     * Unless the context is an Activity that is not finishing, this logs an error and returns
     * without showing. If no earlier show succeeded, onCreate has not run and the bound fields are
     * still null.
     */
    @Override
    public void show() {
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String name, String avatarUrl) {
        // show() comes first so that onCreate has bound the views used below. A declined show
        // leaves them unbound, and nothing more is done.
        show();
        if (mMemberNameTxt == null) {
            return;
        }
        mMemberNameTxt.setText(name);
        ImageLoader.loadCircleImage(mContext, avatarUrl, mMemberImg);

        // Focuses the amount field and opens the keyboard on it, so typing can begin straight
        // away.
        mAmountEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(mContext, mAmountEdt);
    }

    @OnClick({R.id.close_btn, R.id.pay_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.pay_btn:
                pay();
                break;
        }
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    /**
     * Empty text is rejected first. The checks then run in order: count at least 1, amount at
     * least 1, count no larger than amount, and amount within the current user's point balance.
     * For example, amount 100 with count 5 passes if the balance is at least 100, while count 200
     * with amount 100 fails the third check. Only when every check passes is the listener called
     * and the dialog dismissed; otherwise the dialog stays open and shows a toast.
     */
    private void pay() {
        String amountStr = mAmountEdt.getText().toString();
        String redPacketNumStr = mRedPacketNumEdt.getText().toString();

        if (TextUtils.isEmpty(redPacketNumStr) || TextUtils.isEmpty(amountStr)) {
            ToastUitl.showShort("请正确填写数据");
        } else {
            int amount = Integer.parseInt(amountStr);
            int redPacketNum = Integer.parseInt(redPacketNumStr);

            if (redPacketNum <= 0) {
                ToastUitl.showShort("红包个数不能小于零");
            } else if (amount <= 0) {
                ToastUitl.showShort("积分数不能小于零");
            } else if (redPacketNum > amount) {
                ToastUitl.showShort("红包个数不能大于积分数");
            } else if (amount > BangApplication.getAppContext().getCurrentUser().getPointBalance()) {
                ToastUitl.showShort(R.string.balance_not_enough);
            } else {
                if (mOnPayListener != null) {
                    mOnPayListener.pay(amount, redPacketNum);
                }
                dismiss();
            }
        }
    }

    public interface OnPayListener {
        void pay(int amount, int redPacketNum);
    }
}
