/*
 * Dialog with a round progress bar and an info line for reporting upload progress. Callers open it
 * with one of the show overloads, which reset the bar to zero and set the message, then push
 * values through updateProgress. It refuses to show for a non-Activity or finishing context.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.widget.RoundProgressBar;
import com.orhanobut.logger.Logger;

public class UploadProgressDialog extends Dialog {



    @BindView(R.id.upload_info_text)
    TextView mUploadInfoText;
    @BindView(R.id.upload_progress)
    RoundProgressBar mUploadProgress;

    private Context mContext;
    public UploadProgressDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public UploadProgressDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_progress);
        ButterKnife.bind(this);
        // Touches outside do not close it; the cancelable flag is left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
                return;
            } else {
                super.show();
                // Each show starts the bar from zero, so reusing one dialog for several uploads
                // does not carry old progress.
                mUploadProgress.setProgress(0);
            }
        } else {
            Logger.e("This context is not a activity!");
            return;
        }
    }

    public void show(int infoTextId) {
        show();

        // Null until onCreate has bound the views, which happens only once the dialog has been
        // shown, so a refused show leaves the text unset.
        if (mUploadInfoText != null) {
            mUploadInfoText.setText(infoTextId);
        }
    }

    public void show(String text) {
        show();

        if (mUploadInfoText != null) {
            mUploadInfoText.setText(text);
        }
    }

    /**
     * Ignored before the views are bound; the value goes straight to the bar with no range check
     * here.
     */
    public void updateProgress(int progress) {
        if (mUploadProgress != null) {
            mUploadProgress.setProgress(progress);
        }
    }
}
