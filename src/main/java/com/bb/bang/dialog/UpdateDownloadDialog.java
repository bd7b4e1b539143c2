/*
 * Downloads an update package from a URL, shows its progress, and lets the user install it or
 * abandon it. show(String) opens the dialog and calls fileDownload. fileDownload either reuses a
 * finished file already in the download directory, or clears that directory and streams the file
 * under a ".tmp" name through OkGo. The callbacks update the text views and progress bar, rename
 * the finished file, and poll until it exists before handleSuccess enables the confirm button. A
 * screen-dim wake lock is held from the start of the request until success or error, and
 * mForceUpdate decides whether installing or cancelling also exits the app.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.CleanCache;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateDownloadDialog extends Dialog {
    /**
     * Tag passed to PowerManager.newWakeLock for the lock created in onCreate.
     */
    private static final String TAG_WAKE_LOCK = "SimpleTimer";
    /**
     * Scale for the progress bar; a bar at this value also marks a finished download, so
     * cancelDownload keeps the file instead of clearing the cache.
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * Suffix stripped from the finished download's path before renaming; fileDownload appends the
     * same text as a literal.
     */
    private final static String TEMP_EXTENSION_NAME = ".tmp";

    /**
     * Wake lock timeout in milliseconds: 5 * 60 * 1000 = 300000, so the system drops the lock
     * after five minutes even if unLock never runs.
     */
    private static final long WAKE_LOCK_TIME_OUT = 5 * 60 * 1000;

    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.ok_btn)
    Button mConfirmBtn;

    @BindView(R.id.download_state)
    TextView mDownloadStateTxt;
    @BindView(R.id.download_size_txt)
    TextView mDownloadSizeTxt;
    @BindView(R.id.net_speed_txt)
    TextView mNetSpeedTxt;
    @BindView(R.id.progress_txt)
    TextView mProgressTxt;
    @BindView(R.id.download_progress)
    NumberProgressBar mDownloadProgress;

    private Context mContext;
    /**
     * Handler bound to the thread that constructs the dialog; checkFile posts its one-second
     * retries here.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only by handleSuccess and null until a file is ready; install shows a failure toast
     * while it is null.
     */
    private File mDownloadFile;
    /**
     * Only the value 1 makes install and cancelDownload exit the app; any other value leaves the
     * app running.
     */
    private int mForceUpdate;   // 是否强制更新
    /**
     * Null when no PowerManager service is returned; lock and unLock both skip a null lock.
     */
    private PowerManager.WakeLock mWakeLock;

    public UpdateDownloadDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public UpdateDownloadDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_download);
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog, so leaving goes through the
        // cancel button, which cancels the request, releases the lock and clears partial data.
        setCancelable(false);

        // The lock is created here but acquired only when a download request begins, in onBefore.
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ON_AFTER_RELEASE,
                    TAG_WAKE_LOCK);
        }
    }

    @Override
    public void show() {
        // The dialog opens only for an Activity context that is not finishing; otherwise it logs
        // and returns without showing, which show(String) detects through isShowing.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
                return;
            } else {
                super.show();
                // Confirm stays disabled and greyed until handleSuccess reports a ready file, so
                // install cannot run before a download exists.
                mConfirmBtn.setEnabled(false);
                mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.primary_grey));
            }
        } else {
            Logger.e("This context is not a activity!");
            return;
        }
    }

    public void show(String fileUrl) {
        show();
        // Keeps a download from starting when the base show refused to open the dialog.
        if (!isShowing()) {
            return;
        }

        fileDownload(fileUrl);
    }

    public void setForceUpdate(int forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                cancelDownload();
                break;
            // Dismisses first, then install starts the installer with the file stored by
            // handleSuccess.
            case R.id.ok_btn:
                dismiss();
                install();
                break;
            default:
                break;
        }
    }

    private void install() {
        if (mDownloadFile == null) {
            ToastUitl.showShort(R.string.install_faild);
        } else {
            Toolkit.installApk(mContext, mDownloadFile);
            if (mForceUpdate == 1) {
                AppManager.getAppManager().appExit(mContext, false);
            }
        }
    }

    private void cancelDownload() {
        dismiss();

        // Cancels the OkGo request tagged with this dialog in fileDownload, so its callbacks stop.
        OkGo.getInstance().cancelTag(UpdateDownloadDialog.this);

        unLock();

        // A progress below 100 means the download did not finish, so the whole download directory
        // is cleared to remove the partial ".tmp" file; a completed file is kept for reuse by
        // getDownloadedFile.
        if (mDownloadProgress != null && mDownloadProgress.getProgress() != MAX_PROGRESS) {
            CleanCache.cleanCustomCache(Toolkit.getDownloadPath());
        }

        if (mForceUpdate == 1) {
            AppManager.getAppManager().appExit(mContext, false);
        }
    }

    private void fileDownload(String fileUrl) {
        // A non-null result means an earlier download finished and was renamed, so it is reported
        // as already downloaded and the bar is filled without any request.
        File downloadedFile = getDownloadedFile(fileUrl);

        if (downloadedFile != null) {
            handleSuccess(downloadedFile, true);

            mDownloadProgress.setMax(MAX_PROGRESS);
            mDownloadProgress.setProgress(MAX_PROGRESS);
        } else {
            // 删除以前的本地缓存
            CleanCache.cleanCustomCache(Toolkit.getDownloadPath());

            // For a URL whose file name is "app.apk" this writes "app.apk.tmp";
            // handleDownloadedFile later renames it to "app.apk", the name getDownloadedFile looks
            // for.
            final String fileName = Toolkit.getUrlFileName(fileUrl) + ".tmp";
            GetRequest getRequest = OkGo.get(fileUrl);
            getRequest.tag(this).execute(new FileCallback(Toolkit.getDownloadPath(), fileName) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    handleDownloadedFile(file, call, response);
                }

                @Override
                public void onBefore(BaseRequest request) {
                    mDownloadStateTxt.setText(R.string.downloading);
                    // The lock is acquired as the request starts; handleDownloadedFile on success
                    // and onError release it.
                    lock();
                }

                public void handleDownloadedFile(File tempFile, Call call, Response response) {
                    String tempPath = tempFile.getAbsolutePath();
                    String filePath = tempPath;
                    // Strips the suffix so the renamed file matches the lookup name in
                    // getDownloadedFile.
                    if (filePath.endsWith(TEMP_EXTENSION_NAME)) {
                        filePath = filePath.replace(TEMP_EXTENSION_NAME, "");
                    }
                    File file = new File(filePath);
                    // If the rename fails, the state text stays on downloading and the confirm
                    // button stays disabled, but the lock is still released below.
                    if (tempFile.renameTo(file)) {
                        mDownloadStateTxt.setText(R.string.file_checking);
                        checkFile(file);
                    }

                    unLock();
                }

                @Override
                public void downloadProgress(long downloadedSize, long totalSize, float fraction, long networkSpeed) {
                    Logger.d("downloadProgress -- " + totalSize + "  " + downloadedSize + "  " + fraction + "  " + networkSpeed);
                    String currentSize = Formatter.formatFileSize(UpdateDownloadDialog.this.mContext.getApplicationContext(), downloadedSize);
                    String maxSize = Formatter.formatFileSize(UpdateDownloadDialog.this.mContext.getApplicationContext(), totalSize);
                    mDownloadSizeTxt.setText(currentSize + "/" + maxSize);
                    String speed = Formatter.formatFileSize(UpdateDownloadDialog.this.mContext.getApplicationContext(), networkSpeed);
                    mNetSpeedTxt.setText(speed + "/S");
                    // Shows two decimals: fraction 0.12345 gives round(1234.5) = 1235, then 1235.0
                    // / 100 = 12.35, displayed as "12.35%".
                    mProgressTxt.setText(Math.round(fraction * 10000) * 1.0f / 100 + "%");
                    mDownloadProgress.setMax(100);
                    // The bar uses whole percent, truncated: 0.12345 * 100 = 12.345 becomes 12.
                    mDownloadProgress.setProgress((int) (fraction * 100));
                }

                @Override
                public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(call, response, e);
                    mDownloadStateTxt.setText(R.string.download_error);

                    unLock();
                }
            });
        }
    }

    /**
     * Builds the path by plain concatenation of the download path and the URL's file name, and
     * returns null when no such file exists.
     */
    private File getDownloadedFile(String fileUrl) {
        String fileName = Toolkit.getUrlFileName(fileUrl);
        String path = Toolkit.getDownloadPath();
        File file = new File(path + fileName);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Re-posts itself every 1000 ms on the handler until the file exists, then reports success as
     * a fresh download.
     */
    private void checkFile(final File file) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (file.exists()) {
                    handleSuccess(file, false);
                } else {
                    checkFile(file);
                }
            }
        }, 1000);
    }

    /**
     * alreadyDownloaded only picks the status text; both paths store the file and enable the
     * confirm button.
     */
    private void handleSuccess(File file, boolean alreadyDownloaded) {
        mDownloadFile = file;

        if (alreadyDownloaded) {
            mDownloadStateTxt.setText(R.string.download_already);
        } else {
            mDownloadStateTxt.setText(R.string.download_success);
        }

        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.primary_black));
    }

    private void lock() {
        if (mWakeLock != null) {
            mWakeLock.acquire(WAKE_LOCK_TIME_OUT);
        }
    }

    private void unLock() {
        // Release happens only while the lock is held, so the calls from success, error and cancel
        // do nothing once the lock is gone.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

}
