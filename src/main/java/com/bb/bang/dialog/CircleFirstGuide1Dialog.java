/*
 * A full-screen, two-step guide overlay. The first tap on the image swaps it for the second guide
 * picture, and the second tap closes the dialog. show() first checks for an Activity that is still
 * running, then removes the decor padding and stretches the window to fill the screen. stepIndex
 * carries the current step from one click to the next for as long as the instance lives.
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

public class CircleFirstGuide1Dialog extends Dialog {
    private Context mContext;

    public CircleFirstGuide1Dialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public CircleFirstGuide1Dialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @BindView(R.id.iv)
    ImageView mMoreBtn;

    private OnMoreBtnClickListener mOnMoreBtnClickListener;
    /**
     * Starts at 1 and becomes 2 after the first tap. It is never reset, so an instance shown again
     * after dismissal still shows the second image and closes on the first tap.
     */
    int stepIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_circle_first_g_1);
        ButterKnife.bind(this);

    }

    @Override
    public void show() {
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();

                Window window = getWindow();
                // Zero decor padding together with MATCH_PARENT width and height lets the guide
                // image cover the whole window.
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    @OnClick({R.id.iv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                // Trace: with stepIndex 1, a tap sets the image to cg_2 and stepIndex to 2; the
                // next tap takes the else branch and dismisses the dialog.
                if (stepIndex == 1) {
                    mMoreBtn.setImageResource(R.mipmap.cg_2);
                    stepIndex++;
                } else {
                    dismiss();
                }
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
