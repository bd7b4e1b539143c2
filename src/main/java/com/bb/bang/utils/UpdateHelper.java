/*
 * Compares the server's Version with the installed versionCode and, when it is newer, runs a
 * two-step dialog flow. UpdateDialog shows the version name and update log, and its confirm
 * callback opens UpdateDownloadDialog with the package URL. The force-update flag is passed to
 * both dialogs. The Activity given to the constructor hosts both dialogs and supplies the package
 * info.
 */
package com.bb.bang.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.bb.bang.dialog.UpdateDialog;
import com.bb.bang.dialog.UpdateDownloadDialog;
import com.bb.bang.model.Version;

/**
 * 版本更新：服务端版本比本机新时弹出更新对话框，确定后下载安装包
 */
public class UpdateHelper {

    private Activity mActivity;

    public UpdateHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean handleUpdateInfo(Version version) {
        return handleUpdateInfo(version, null);
    }

    /**
     * @return 有新版本并已弹出对话框时为 true；此时流程由对话框的取消（cancelListener）继续
     */
    public boolean handleUpdateInfo(final Version version, UpdateDialog.OnCancelClickListener cancelListener) {
        // Only a strictly higher versionCode opens the dialog; an equal code and a null version
        // both return false.
        if (version == null || version.getVersionCode() <= getLocalVersionCode()) {
            return false;
        }
        UpdateDialog dialog = new UpdateDialog(mActivity);
        dialog.setForceUpdate(version.getForceUpdate());
        dialog.setOnCancelClickListener(cancelListener);
        dialog.setOnConfirmClickListener(new UpdateDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                UpdateDownloadDialog downloadDialog = new UpdateDownloadDialog(mActivity);
                downloadDialog.setForceUpdate(version.getForceUpdate());
                downloadDialog.show(version.getUrl());
            }
        });
        dialog.show(version.getVersionName(), version.getUpdateLog());
        return true;
    }

    private int getLocalVersionCode() {
        try {
            // If the package cannot be found the local code is 0, so any server versionCode above
            // 0 counts as newer.
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
