/*
 * A settings menu: each row opens another screen, checks for an update, or asks for confirmation
 * before clearing the cache or logging out. One AlertDialog, created in initWidget, serves both
 * confirmations. Each click sets its confirm listener again before showing it, so confirming runs
 * the action of the row last tapped. The update check fetches version info through CommApi and
 * shows a prompt when UpdateHelper does not handle it. Cache clearing runs on a worker thread and
 * reports back on the UI thread.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CommApi;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Version;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.CleanCache;
import com.bb.bang.utils.LogoutHelper;
import com.bb.bang.utils.UpdateHelper;

public class SettingActivity extends BaseActivity {

    /**
     * Created in initWidget, so clicks must not reach onClick before it.
     */
    private AlertDialog mAlertDlg;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.about_around_me)
    TextView mAboutAroundMe;
    @BindView(R.id.clear_cache)
    TextView mClearCache;
    @BindView(R.id.check_update)
    TextView mCheckUpdate;
    @BindView(R.id.feed_back)
    TextView mFeedBack;
    @BindView(R.id.quit_app)
    TextView mQuitApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.setting);
        mAlertDlg = new AlertDialog(this);
    }

    @OnClick({R.id.back_btn, R.id.about_around_me, R.id.clear_cache, R.id.check_update, R.id.feed_back, R.id.quit_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.about_around_me:
                startActivity(VersionInfoActivity.class);
                break;
            case R.id.check_update:
                checkUpdate();
                break;
            case R.id.feed_back:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.clear_cache:
                // Replaces any listener left by the quit row, so confirming here only clears the
                // cache.
                mAlertDlg.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        cleanCache();
                    }
                });
                mAlertDlg.show(R.string.clear_cache);
                break;
            case R.id.quit_app:
                mAlertDlg.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        // Logout runs against the activity AppManager reports as current.
                        LogoutHelper.clearAndReLogin(AppManager.getAppManager().currentActivity());
                    }
                });
                mAlertDlg.show(R.string.quit_app);
                break;
        }
    }

    private void checkUpdate() {
        // Both callback paths, success and error, close this dialog.
        startProgressDialog(R.string.checking_update);
        CommApi.getAndroidUpdateInfo(this, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean cache) {
                handleVersionResult((Version) data, cache);
            }

            // Not an override; a helper on the anonymous callback, called only from onSuccess.
            public void handleVersionResult(Version data, boolean cache) {
                stopProgressDialog();
                UpdateHelper helper = new UpdateHelper(SettingActivity.this);
                boolean result = helper.handleUpdateInfo(data);
                // A false result from handleUpdateInfo shows the already-latest prompt; what a
                // true result does is left to UpdateHelper.
                if (!result) {
                    new PromptDialog(SettingActivity.this).show(getString(R.string.already_lasted_version));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                // The exception's message is shown as a short toast.
                showShortToast(e.getMessage());
            }
        });
    }

    private void cleanCache() {
        startProgressDialog();
        // Deletion runs off the main thread; the dialog and toast go back through runOnUiThread,
        // because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context rather than this activity.
                CleanCache.clearAllCache(BangApplication.getAppContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showShortToast(R.string.clean_cache_success);
                    }
                });
            }
        }).start();
    }
}
