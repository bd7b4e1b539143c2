/*
 * Collects a contact name, telephone and address for a prize in a dialog. show(Lottery) shows the
 * prize tip, and show(Product) hides the result and description texts; both overloads keep the
 * prize as an Item for the confirm step. Confirm checks the three trimmed fields, passes them with
 * the stored item to an optional OnConfirmListener and closes the dialog. The close icon closes
 * the dialog without a callback.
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

public class LotteryResultGoodsDialog extends BaseDialog {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.lottery_result)
    TextView mLotteryResult;
    @BindView(R.id.lottery_desc)
    TextView mLotteryDesc;
    @BindView(R.id.honor_name)
    EditText mHonorName;
    @BindView(R.id.honor_tel)
    EditText mHonorTel;
    @BindView(R.id.honor_addr)
    EditText mHonorAddr;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Set by either show overload, since Lottery and Product are both assignable to Item. It stays
     * null if the dialog is shown through plain show(), and confirm then passes null.
     */
    private Item mItem;
    private OnConfirmListener mOnConfirmListener;

    public LotteryResultGoodsDialog(Context context) {
        super(context);
    }

    public LotteryResultGoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lottery_result_goods;
    }

    public void show(Lottery lottery) {
        // mItem is assigned right after showing; confirm can only run on a later user tap, so the
        // value is in place by then.
        show();
        mItem = lottery;
        mLotteryDesc.setText(lottery.getTip());
    }

    public void show(Product product) {
        show();
        mItem = product;
        // Both text views are hidden with GONE, so the layout collapses the space they took.
        mLotteryDesc.setVisibility(View.GONE);
        mLotteryResult.setVisibility(View.GONE);
    }

    @OnClick({R.id.confirm_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        String honorName = mHonorName.getText().toString().trim();
        String honorTel = mHonorTel.getText().toString().trim();
        String honorAddr = mHonorAddr.getText().toString().trim();
        // If any field is empty after trimming, such as a telephone of only spaces, the tips toast
        // is shown and the dialog stays open with nothing sent.
        if (TextUtils.isEmpty(honorName) || TextUtils.isEmpty(honorTel) || TextUtils.isEmpty(honorAddr)) {
            showShortToast(R.string.input_honor_info_tips);
            return;
        }
        // Unlike the close path, this path calls the listener before dismiss(); the call is
        // skipped when no listener is set.
        if (mOnConfirmListener != null) {
            mOnConfirmListener.confirm(mItem, honorName, honorTel, honorAddr);
        }
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void confirm(Item item, String honorName, String honorTel, String honorAddr);
    }
}
