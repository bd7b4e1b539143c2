/*
 * Both exits first wipe the saved user, the in-memory user and the IM session, then either restart
 * at the login screen or end the app.
 */
package com.bb.bang.utils;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;

import com.app.bang.BangApplication;
import com.bb.bang.activity.LoginActivity;
import com.bb.bang.cache.HawkHelper;

/**
 * 退出登录：清除保存的用户，退出即时通讯
 */
public class LogoutHelper {

    /**
     * 清除用户，结束所有界面，回到登录页
     */
    public static void clearAndReLogin(Activity activity) {
        clearUser();
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(BangApplication.getAppContext(), LoginActivity.class);
        // NEW_TASK is needed when starting from the application context, and CLEAR_TASK leaves the
        // login screen as the only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            BangApplication.getAppContext().startActivity(intent);
        }
    }

    /**
     * 清除用户并退出应用
     */
    public static void clearAndExistApp() {
        clearUser();
        AppManager.getAppManager().appExit(BangApplication.getAppContext(), false);
    }

    private static void clearUser() {
        HawkHelper.delete("user");
        BangApplication.getAppContext().setUser(null);
        JMessageClient.logout();
    }
}
