/*
 * Shows a notice about insufficient points, with optional custom text, on top of BaseDialog, which
 * takes its layout from getLayoutId. Each of the two buttons only closes the dialog.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class PointNotEnoughDialog extends BaseDialog {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.info)
    TextView mInfoTxt;

    public PointNotEnoughDialog(Context context) {
        super(context);
    }

    public PointNotEnoughDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_point_not_enough;
    }

    /**
     * Text is set after show() so the views can already be bound. A null mInfoTxt is skipped, and
     * a null or empty info keeps the layout's own text.
     */
    public void show(String info) {
        show();
        if (mInfoTxt != null && !TextUtils.isEmpty(info)) {
            mInfoTxt.setText(info);
        }
    }

    @OnClick({R.id.close_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // The dialog closes for every id; none of the switch cases adds further action.
        dismiss();
        switch (view.getId()) {
            case R.id.close_btn:
                break;
            case R.id.confirm_btn:
                break;
            default:
                break;
        }
    }
}
