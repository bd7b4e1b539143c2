/*
 * A dialog for picking one channel from a spinner and reporting it to a listener. show() refuses
 * to open unless the context is an Activity that is not finishing. show(List) opens the dialog,
 * which builds and binds the layout in onCreate, and then attaches the channel list once. Confirm
 * reports the selected channel, if there is one, and closes the dialog, while close only dismisses
 * it.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.CircleSpinnerAdapter;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 选择频道弹窗
 */
public class SelectLiveDialog extends Dialog {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.channel_spinner)
    Spinner mChannelSpinner;
    private Context mContext;

    private List<Channel> mChannels;
    private CircleSpinnerAdapter mAdapter;
    private OnConfirmListener mOnConfirmListener;

    public SelectLiveDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public SelectLiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_live);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // A non-Activity context and a finishing Activity are both logged and skipped, and the
        // dialog stays hidden.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!", new Object[0]);
                return;
            }
            super.show();
        } else {
            Logger.e("This context is not a activity!", new Object[0]);
            return;
        }
    }

    public void show(List<Channel> channels) {
        // show() comes first because the first show triggers onCreate, which binds
        // mChannelSpinner; if show() returned early, the spinner is still null and no list is
        // attached. The adapter is built only once, so a later call with another list keeps the
        // first one.
        show();
        if (mChannelSpinner != null && mAdapter == null) {
            mChannels = channels;
            mAdapter = new CircleSpinnerAdapter(mContext, R.layout.item_channel_spinner, mChannels);
            mChannelSpinner.setAdapter(mAdapter);
        }
    }

    @Deprecated
    private void initData() {
    }

    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    private void confirm() {
        if (mOnConfirmListener != null) {
            // getSelectedItemPosition() returns -1 when nothing is selected, and the position
            // check below rejects that value.
            int position = mChannelSpinner.getSelectedItemPosition();
            if (!Toolkit.isEmpty(mChannels) && position >= 0) {
                mOnConfirmListener.onConfirm(mChannels.get(position));
            }
        }
        // The dialog closes whether or not a channel was reported.
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(Channel channel);
    }
}
