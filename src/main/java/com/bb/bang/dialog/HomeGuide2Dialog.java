/*
 * Shows the second page of the home guide as a full-screen image that the user taps to move on.
 * The tap opens a new HomeGuide3Dialog on the same context and then closes this page, so the pages
 * follow one another. show() opens only for a running Activity, then stretches the window edge to
 * edge with zero padding.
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

public class HomeGuide2Dialog extends Dialog {


    @BindView(R.id.iv)
    ImageView mMoreBtn;

    private OnMoreBtnClickListener mOnMoreBtnClickListener;

    /**
     * Also passed to the next guide page, which runs the same Activity check.
     */
    private Context mContext;

    public HomeGuide2Dialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public HomeGuide2Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_2);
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
        // Window size and padding are set after super.show(), so the guide fills the screen.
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
                // The next page is shown before this one is dismissed; it runs the same context
                // check, so if that check fails this page still closes and the guide ends here.
                new HomeGuide3Dialog(mContext).show();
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
