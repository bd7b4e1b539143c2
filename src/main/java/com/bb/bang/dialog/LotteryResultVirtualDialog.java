/*
 * Shows the tip of a lottery win or a product and asks the user for a line of text. The confirm
 * button hands that text, with the item, to an OnConfirmListener and then closes the dialog.
 * Either show overload records the item. confirm() reads it back both for the callback and for the
 * tip it toasts when the input is blank.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.Item;
import com.bb.bang.model.Lottery;
import com.bb.bang.model.Product;

public class LotteryResultVirtualDialog extends BaseDialog {
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.lottery_tips)
    TextView mLotteryTips;
    @BindView(R.id.virtual_info)
    EditText mVirtualInfo;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    private OnConfirmListener mOnConfirmListener;
    /**
     * This holds the item from whichever show overload ran last. Both Lottery and Product are
     * assigned here, so each is an Item.
     */
    private Item mItem;

    public LotteryResultVirtualDialog(Context context) {
        super(context);
    }

    public LotteryResultVirtualDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lottery_result_virtual;
    }

    public void show(Lottery lottery) {
        show();
        mItem = lottery;
        mLotteryTips.setText(lottery.getTip());
    }

    public void show(Product product) {
        show();
        mItem = product;
        mLotteryTips.setText(product.getTip());
    }

    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
        }
    }

    /**
     * The input is trimmed, so text made only of spaces counts as empty; the dialog then stays
     * open and toasts the item's tip again. Otherwise the listener, if set, receives the item and
     * the trimmed text, so "  abc " arrives as "abc", and the dialog is dismissed.
     */
    private void confirm() {
        String text = mVirtualInfo.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            String tipStr = "";
            if (mItem instanceof Lottery) {
                tipStr = ((Lottery) mItem).getTip();
            } else if (mItem instanceof Product) {
                tipStr = ((Product) mItem).getTip();
            }
            showShortToast(tipStr);
        } else {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.confirm(mItem, text);
            }
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void confirm(Item item, String text);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
}
