/*
 * Shows a lottery outcome in a dialog that switches between a congratulation panel and a regret
 * panel according to the lottery's type. It also offers a close button and a once-more button. The
 * caller uses show(Lottery) and may register an OnOnceMoreBtnClickListener, which the once-more
 * button calls after dismissing the dialog.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.Lottery;

public class LotteryResultNormalDialog extends BaseDialog {
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.cangratulation_layout)
    LinearLayout mCangratulationLayout;
    @BindView(R.id.once_more_btn)
    Button mOnceMoreBtn;
    @BindView(R.id.regret_layout)
    LinearLayout mRegretLayout;
    @BindView(R.id.lottery_result)
    TextView mLotteryResult;
    @BindView(R.id.lottery_desc)
    TextView mLotteryDesc;

    private OnOnceMoreBtnClickListener mOnOnceMoreBtnClickListener;

    public LotteryResultNormalDialog(Context context) {
        super(context);
    }

    public LotteryResultNormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lottery_result_normal;
    }

    /**
     * lottery must be non-null. Type 1 shows the congratulation panel and puts the tip into the
     * get_something format string. Type 4 shows the regret panel with fixed texts. Any other type
     * only calls show() and leaves the panels and texts as the layout or an earlier call set them.
     */
    public void show(Lottery lottery) {
        show();
        if (lottery.getType() == 1) {
            mCangratulationLayout.setVisibility(View.VISIBLE);
            mRegretLayout.setVisibility(View.GONE);

            mLotteryResult.setText(R.string.cangretulation);
            mLotteryDesc.setText(String.format(mContext.getString(R.string.get_something), lottery.getTip()));
        } else if (lottery.getType() == 4) {
            mCangratulationLayout.setVisibility(View.GONE);
            mRegretLayout.setVisibility(View.VISIBLE);

            mLotteryResult.setText(R.string.regret);
            mLotteryDesc.setText(R.string.no_winning);
        }
    }

    @OnClick({R.id.close_btn, R.id.once_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.once_more_btn:
                // dismiss() is called before the listener runs, so a listener that starts a new
                // draw or opens another dialog does so with this one already closing.
                dismiss();

                if (mOnOnceMoreBtnClickListener != null) {
                    mOnOnceMoreBtnClickListener.onceMore();
                }
                break;
        }
    }

    public interface OnOnceMoreBtnClickListener {
        void onceMore();
    }

    public void setOnOnceMoreBtnClickListener(OnOnceMoreBtnClickListener onOnceMoreBtnClickListener) {
        this.mOnOnceMoreBtnClickListener = onOnceMoreBtnClickListener;
    }
}
