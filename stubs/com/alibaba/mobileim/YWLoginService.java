/*
 * Stand-in for the OpenIM SDK's login service. There is no IM server: a login with an account and
 * a password is accepted, remembered, and answered with onSuccess on the main thread.
 */
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWLoginService {

    private String loginUserId;

    public void login(final YWLoginParam param, final IWxCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (param.userId == null || param.userId.isEmpty()) {
                    callback.onError(-1, "no account");
                    return;
                }
                loginUserId = param.userId;
                callback.onSuccess(loginUserId);
            }
        });
    }
}
