/*
 * Shows a full-screen guide image over the home screen, and the user taps through it. show() opens
 * only when the context is a running Activity, then stretches the window over the whole screen
 * with no padding. Each tap on the image moves guideStep on and swaps the picture, and a later tap
 * dismisses the dialog.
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

public class HomeGuide1Dialog extends Dialog {

    /**
     * Tap counter running from 1 to 3; show() does not reset it, so the count carries over if the
     * same instance is shown again.
     */
    int guideStep = 1;

    @BindView(R.id.iv)
    ImageView mMoreBtn;

    private OnMoreBtnClickListener mOnMoreBtnClickListener;

    /**
     * Kept for the running-Activity check in show().
     */
    private Context mContext;

    public HomeGuide1Dialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public HomeGuide1Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_1);
        // The content view must be set before binding so the lookup for iv finds the image.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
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
        // Clearing the decor padding and setting both dimensions to MATCH_PARENT makes the window
        // cover the screen edge to edge.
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
                // Each tap advances the guide image; the third tap closes it
                if (guideStep == 1){
                    // Trace: at step 1 a tap shows hg_2 and moves to 2, at step 2 a tap shows hg_1
                    // and moves to 3, and at step 3 a tap dismisses.
                    guideStep++;
                    mMoreBtn.setImageResource(R.mipmap.hg_2);
                } else if (guideStep==2){
                    mMoreBtn.setImageResource(R.mipmap.hg_1);
                    guideStep++;
                }else {
                    dismiss();
                }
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
