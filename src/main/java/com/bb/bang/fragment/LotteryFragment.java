/*
 * Drives a lottery grid view. initData fills the cells with prize tips from the server; a start
 * tap asks the server for a draw and spins the grid to it; the stop callback opens one of three
 * result dialogs by prize type. The goods and virtual dialogs pass the entered details to receive,
 * which submits them with the draw's transaction number, and the normal dialog's once-more button
 * starts another draw. The three dialogs are created once in initWidget and reused for every
 * result.
 */
package com.bb.bang.fragment;

import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.api.LotteryApi;
import com.bb.bang.dialog.LotteryResultGoodsDialog;
import com.bb.bang.dialog.LotteryResultNormalDialog;
import com.bb.bang.dialog.LotteryResultVirtualDialog;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Item;
import com.bb.bang.model.Lottery;
import com.bb.bang.model.LotteryData;
import com.bb.bang.model.Message;
import com.bb.bang.widget.LotteryView;

import java.util.List;

/**
 * 积分抽奖：九宫格转盘，奖品列表来自服务端；抽中后按奖品类型弹出结果对话框，
 * 实物与虚拟奖品填写领取信息后领奖
 */
public class LotteryFragment extends BaseFragment {

    /** 奖品类型：1 积分等直接到账，2 实物，3 虚拟物品，4 未中奖 */
    private static final int TYPE_GOODS = 2;
    private static final int TYPE_VIRTUAL = 3;

    private LotteryView mLotteryView;

    private LotteryResultNormalDialog mNormalDlg;
    private LotteryResultGoodsDialog mGoodsDlg;
    private LotteryResultVirtualDialog mVirtualDlg;

    public static LotteryFragment newInstance() {
        return new LotteryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_lottery;
    }

    @Override
    protected void initWidget() {
        mLotteryView = (LotteryView) mRootView.findViewById(R.id.lottery_view);
        mNormalDlg = new LotteryResultNormalDialog(getContext());
        // Once more goes through the same server draw as the grid's start button.
        mNormalDlg.setOnOnceMoreBtnClickListener(new LotteryResultNormalDialog.OnOnceMoreBtnClickListener() {
            @Override
            public void onceMore() {
                startLottery();
            }
        });
        mGoodsDlg = new LotteryResultGoodsDialog(getContext());
        // The dialog reports the item as an Item; it is cast back to Lottery to reach its
        // transaction number.
        mGoodsDlg.setOnConfirmListener(new LotteryResultGoodsDialog.OnConfirmListener() {
            @Override
            public void confirm(Item item, String honorName, String honorTel, String honorAddr) {
                // 与兑换实物相同：姓名、电话、地址以换行连成一串
                receive((Lottery) item, honorName + "\n" + honorTel + "\n" + honorAddr);
            }
        });
        mVirtualDlg = new LotteryResultVirtualDialog(getContext());
        mVirtualDlg.setOnConfirmListener(new LotteryResultVirtualDialog.OnConfirmListener() {
            @Override
            public void confirm(Item item, String text) {
                receive((Lottery) item, text);
            }
        });

        mLotteryView.setOnStartListener(new LotteryView.OnStartListener() {
            @Override
            public void onStart() {
                startLottery();
            }
        });
        mLotteryView.setOnStopListener(new LotteryView.OnStopListener() {
            @Override
            public void onStop(Lottery lottery) {
                showResult(lottery);
            }
        });
        // Prizes load only after the view, the dialogs and the listeners are all set up.
        initData();
    }

    /**
     * 奖品依次填入转盘的 8 个格子
     */
    private void initData() {
        LotteryApi.getLotteryList(getActivity(), new ManageCallBack<LotteryData>() {
            @Override
            public void onSuccess(LotteryData data, boolean isSuccess) {
                List<Lottery> list = data == null ? null : data.getList();
                // A null body or a null list leaves the grid untouched.
                if (list == null) {
                    return;
                }
                // Stops at the shorter of the list and the child count minus one; the last child
                // is left out, so with 9 children only indexes 0-7 get tips.
                for (int i = 0; i < list.size() && i < mLotteryView.getChildCount() - 1; i++) {
                    ((TextView) mLotteryView.getChildAt(i)).setText(list.get(i).getTip());
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 结果到达后转盘转起来，停在中奖格（stop() 不会停下已转起的转盘，抽不成时不转）
     */
    private void startLottery() {
        LotteryApi.startLottery(getActivity(), new ManageCallBack<Lottery>() {
            @Override
            public void onSuccess(Lottery lottery, boolean isSuccess) {
                // isSuccess is not checked; any success callback spins the grid and gives it the
                // returned lottery as its target.
                mLotteryView.start();
                mLotteryView.stop(lottery);
            }

            @Override
            public void onError(Exception e) {
                // Without a result the grid is not spun; the error message is shown as a toast.
                mLotteryView.stop();
                showShortToast(e.getMessage());
            }
        });
    }

    private void showResult(Lottery lottery) {
        // Types 1 and 4, and any other type, share the normal dialog.
        switch (lottery.getType()) {
            case TYPE_GOODS:
                mGoodsDlg.show(lottery);
                break;
            case TYPE_VIRTUAL:
                mVirtualDlg.show(lottery);
                break;
            default:
                mNormalDlg.show(lottery);
                break;
        }
    }

    private void receive(Lottery lottery, String receiveWay) {
        // The progress dialog is closed in both callbacks, so it does not stay open after the
        // request ends.
        startProgressDialog();
        LotteryApi.receivePrize(getActivity(), receiveWay, lottery.getTransNo(), new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean isSuccess) {
                stopProgressDialog();
                showShortToast(message.getMsg());
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }
}
