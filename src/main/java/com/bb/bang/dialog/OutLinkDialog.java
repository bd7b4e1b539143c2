/*
 * Asks for a link name and URL and passes both to an OnConfirmListener when confirm is tapped,
 * then closes. Views are bound in onCreate, so they exist only once the dialog has been created on
 * its first show. A text watcher keeps a character count for the name and warns when it exceeds
 * LINK_NAME_MAX_NUM. show opens only for an Activity that is not finishing, and it clears both
 * fields each time.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.bb.bang.widget.SimpleTextWatcher;
import com.orhanobut.logger.Logger;

/**
 * 外链提示对话框
 */
public class OutLinkDialog extends Dialog {

    private Context mContext;
    /**
     * The limit only triggers a warning; longer names stay in the field and reach the listener.
     */
    private static final int LINK_NAME_MAX_NUM = 4;

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.url_name_edt)
    EditText mUrlNameEdt;
    @BindView(R.id.name_word_num)
    TextView mNameWordNum;
    @BindView(R.id.url_edt)
    EditText mUrlEdt;

    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(String name, String url);
    }

    public OutLinkDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public OutLinkDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_out_link);
        ButterKnife.bind(this);

        mUrlNameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts chars, so typing 'abcde' shows 5 in the count and raises the
                // toast, and it does so again on each later change while the name stays above 4.
                int priceStrNum = s.length();
                mNameWordNum.setText(String.format(mContext.getResources().getString(R.string.link_name_word_num), priceStrNum));
                if (priceStrNum > LINK_NAME_MAX_NUM) {
                    ToastUitl.showShort("名称过长，最多4个字符！");
                }
            }
        });
    }

    @Override
    public void show() {
        // The instanceof check already rules out null, and a finishing activity only gets a log
        // entry, because a dialog shown over it can fail.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                // Clearing comes after super.show() because on the first call that is what runs
                // onCreate and binds both fields.
                super.show();
                mUrlNameEdt.setText("");
                mUrlEdt.setText("");
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String name, String url) {
        show();
        // If show() did not open the dialog on first use, the fields were never bound and stay
        // null, so the values are skipped.
        if (mUrlNameEdt == null) {
            return;
        }
        mUrlNameEdt.setText(name);
        mUrlEdt.setText(url);
    }


    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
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
        String name = mUrlNameEdt.getText().toString();
        String url = mUrlEdt.getText().toString();
        // Without a listener the entered values are dropped, but the dialog still closes.
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(name, url);
        }

        dismiss();
    }
}
