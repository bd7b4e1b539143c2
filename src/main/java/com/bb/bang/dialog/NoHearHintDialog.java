/*
 * Shows a hint dialog whose detail text is a string resource rendered as HTML, with its line
 * breaks turned into tags and a phone number string shown in red; the confirm button closes it.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

public class NoHearHintDialog extends BaseDialog {
    @BindView(R.id.scan_detail)
    TextView mScanDetail;

    public NoHearHintDialog(Context context) {
        super(context);
    }

    public NoHearHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_hear_hint;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Newlines become <br/> because Html.fromHtml collapses plain line breaks. The number text
        // is then replaced by the markup Toolkit.getColorText returns for it with the red color.
        String scanDetail = mContext.getString(R.string.scan_qr_code_detail).replace("\n", "<br/>").replace("400-0000-000", Toolkit.getColorText("400-0000-000", "#ff0000"));

        Logger.d(scanDetail);
        mScanDetail.setText(Html.fromHtml(scanDetail));
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        dismiss();
    }
}
