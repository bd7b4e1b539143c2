/*
 * Dialog that asks for an SN string and hands it to a listener. show displays it only for an
 * Activity that is not finishing, then styles the hint and clears the input; show(String) prefills
 * the input afterwards. The confirm button trims the text and rejects an empty value with a toast.
 * Otherwise it dismisses the dialog and reports type 2 with the SN. The close button only
 * dismisses.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.ToastUitl;
import com.orhanobut.logger.Logger;

public class AddChannelDialog extends Dialog {


    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.hint_sn)
    TextView mHintSn;
    @BindView(R.id.sn_edt)
    EditText mSnEdt;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    private Context mContext;
    private OnAddClickListener mOnAddClickListener;
    private String mEditSnString;


    public AddChannelDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public AddChannelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_channel);
        // Views are bound here, so the fields stay null until the dialog is first created.
        ButterKnife.bind(this);
    }


    @Override
    public void show() {
        if (mContext != null && mContext instanceof Activity) {
            // 在显示前判断Activity是否关闭
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                // On its first call super.show creates the dialog, which runs onCreate and binds
                // the views. initWidget must come after it, or mHintSn would still be null.
                super.show();
                initWidget();
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String sn) {
        // initWidget clears the input during show, so the SN must be set after it for the text to
        // remain.
        show();
        // 未能显示时视图尚未绑定
        if (mSnEdt != null) {
            mSnEdt.setText(sn);
        }
    }

    private void initWidget() {
        // 设置提示文字前三个字的格式
        String hintSnStr = mContext.getString(R.string.hint_where_sn);
        SpannableString spannableString = new SpannableString(hintSnStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_black));
        // Both spans cover indices 0 to 3, the first three characters, so the hint string must be
        // at least three characters long or setSpan throws. The size is 14 in dip units because
        // the second AbsoluteSizeSpan argument is true.
        spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintSn.setText(spannableString);

        mSnEdt.setText("");
    }

    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.mOnAddClickListener = listener;
    }

    /**
     * 点击确认按钮
     */
    public void confirm() {
        String sn = mSnEdt.getText().toString().trim();
        // Whitespace-only input trims to empty, so it also gets the toast and the dialog stays
        // open.
        if (TextUtils.isEmpty(sn)) {
            ToastUitl.showShort("SN号不能为空");
        } else {
            toAddChannel(2, sn);
        }
    }


    private void toAddChannel(int type, String sn) {
        // The dialog is dismissed before the listener runs, so it closes even when no listener is
        // set.
        dismiss();
        if (mOnAddClickListener != null) {
            //type为2表示通过SN号添加
            mOnAddClickListener.onAdd(type, sn);
        }
    }


    public interface OnAddClickListener {
        void onAdd(int type, String sn);
    }

}
