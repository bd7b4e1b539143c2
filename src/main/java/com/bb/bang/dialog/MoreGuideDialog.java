/*
 * Shows a guide dialog stretched to fill its window, with a single more button. Tapping it
 * notifies an optional OnMoreBtnClickListener and then closes the dialog. show() displays the
 * dialog only for an Activity context that is not finishing; in every other case it just logs an
 * error.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class MoreGuideDialog extends Dialog {
    @BindView(R.id.more_btn)
    Button mMoreBtn;

    private Context mContext;
    /**
     * This listener is optional; if it is left null, a tap on the more button only closes the
     * dialog.
     */
    private OnMoreBtnClickListener mOnMoreBtnClickListener;

    public MoreGuideDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public MoreGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_guide);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();
                // After showing, the decor view's padding is cleared and the window is set to
                // MATCH_PARENT in both directions, so the guide fills the whole window area
                // instead of the size and insets the theme would give.
                Window window = getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    @OnClick(R.id.more_btn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_btn:
                // The listener runs before dismiss(), so it sees the dialog while it is still
                // showing.
                if (mOnMoreBtnClickListener != null) {
                    mOnMoreBtnClickListener.onClick();
                }
                // falls through to dismiss the dialog as well
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    public interface OnMoreBtnClickListener {
        void onClick();
    }

    public void setOnMoreBtnClickListener(OnMoreBtnClickListener onMoreBtnClickListener) {
        mOnMoreBtnClickListener = onMoreBtnClickListener;
    }
}
