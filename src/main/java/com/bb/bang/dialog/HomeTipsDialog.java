/*
 * Shows a tip message in a dialog with a confirm button and a close icon, and routes both clicks
 * into onViewClicked. Confirm dismisses the dialog and then calls an optional
 * OnConfirmClickListener, while close only dismisses. The no-argument show applies a window
 * animation before showing, while show(String) shows through the superclass and then writes the
 * tip text.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class HomeTipsDialog extends BaseDialog {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Optional; while it is null, a confirm tap only dismisses the dialog.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    public HomeTipsDialog(Context context) {
        super(context);
    }

    public HomeTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_tips;
    }

    @Override
    public void show() {
        Window window = getWindow();
        // The animation style is set before super.show() so it applies to this display; when
        // getWindow() returns null the dialog shows without it.
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnimation);//添加动画
        }
        super.show();
    }

    public void show(String tips) {
        // Calls super.show() directly, so the animation step in the override above does not run on
        // this path.
        super.show();
        mTips.setText(tips);
    }

    @OnClick({R.id.confirm_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirm();
                }
                break;
            case R.id.close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
