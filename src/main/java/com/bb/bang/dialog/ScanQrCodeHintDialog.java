/*
 * A hint dialog for QR scanning. BaseDialog inflates the layout id returned here and initWidget
 * fills in the tip text. The confirm button closes the dialog and then notifies an optional
 * listener.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.Toolkit;

/**
 * 扫描二维码提示
 */
public class ScanQrCodeHintDialog extends BaseDialog {

    @BindView(R.id.scan_tips)
    TextView mScanTips;

    private OnConfirmClickListener mOnConfirmClickListener;

    public ScanQrCodeHintDialog(Context context) {
        super(context);
    }

    public ScanQrCodeHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_scan_qr_code_hint;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        String hint = mContext.getString(R.string.qr_scan_hit);
        // Newlines become <br/> because Html.fromHtml treats a raw newline as plain whitespace.
        // The two phrases are replaced with the output of Toolkit.getColorText for #ff0000, and
        // that output is then rendered as HTML.
        hint = hint.replace("\n","<br/>").replace("30CM",Toolkit.getColorText("30CM","#ff0000"))
                .replace("接收成功",Toolkit.getColorText("接收成功","#ff0000"));
        mScanTips.setText(Html.fromHtml(hint));
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Dismissal comes first, so the callback runs while the dialog is already closing. If no
        // listener is set, the click only closes the dialog.
        dismiss();
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.confirm();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
