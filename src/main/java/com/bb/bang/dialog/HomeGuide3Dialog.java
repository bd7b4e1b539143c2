/*
 * Shows the last page of the home guide as a full-screen image; tapping it closes the dialog and
 * opens nothing further. HomeGuide2Dialog's tap handler opens it with the same context. show()
 * repeats the running-Activity check and then stretches the window over the full screen with no
 * padding.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

public class HomeGuide3Dialog extends Dialog {


    @BindView(R.id.iv)
    ImageView mMoreBtn;

    private OnMoreBtnClickListener mOnMoreBtnClickListener;

    /**
     * Used only to check for a running Activity before showing.
     */
    private Context mContext;

    public HomeGuide3Dialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public HomeGuide3Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_3);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // Logs and skips showing when the context is not an Activity or the Activity is finishing.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
                return;
            }
        } else {
            Logger.e("This context is not a activity!");
            return;
        }
        super.show();
        // Padding is cleared and both dimensions are set to MATCH_PARENT, so the image covers the
        // whole screen.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @OnClick({R.id.iv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                // This is the final page, so closing here ends the guide sequence.
                dismiss();
                break;
        }
    }

    public void setOnMoreBtnClickListener(OnMoreBtnClickListener listener) {
        this.mOnMoreBtnClickListener = listener;
    }

    public interface OnMoreBtnClickListener {
        void onClick();
    }
}
