/*
 * Sets up third-party SDKs for analytics, push and cameras. Push binding runs in two steps:
 * addUmAlias ties the device to a user alias, then sendPushToken reports the registration id to
 * the server, which happens only once both a user and an id exist. The camera SDK is configured at
 * once but receives its token later, from an asynchronous server call.
 */
package com.bb.bang.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.UserApi;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelToken;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 第三方 SDK 初始化：友盟统计、推送别名、摄像头 SDK
 */
public class InitHelper {

    /**
     * Alias type sent with every alias added here.
     */
    private static final String UM_ALIAS_TYPE = "bang_uid";

    /**
     * 友盟统计：普通统计场景
     */
    public static void initUMAnalytics(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 登录后把推送别名绑定到用户
     */
    public static void addUmAlias(BangApplication app, String alias) {
        PushAgent.getInstance(app).addAlias(alias, UM_ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.d("addAlias " + isSuccess + " " + message);
            }
        });
        // Called right after the alias request is issued, not from its callback, so the two
        // requests run independently.
        sendPushToken(app);
    }

    /**
     * 把推送注册得到的设备 token 交给服务端（需已登录）：推送注册回调和登录后各调一次
     */
    public static void sendPushToken(BangApplication app) {
        User user = app.getCurrentUser();
        String token = PushAgent.getInstance(app).getRegistrationId();
        // Skips quietly when no user is logged in or the registration id is still empty.
        if (user == null || TextUtils.isEmpty(token)) {
            return;
        }
        UserApi.setPushToken(app, user.getUid(), token, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean isSuccess) {
                Logger.d("setPushToken " + message.getCode());
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    /**
     * 摄像头 SDK：初始化，服务地址指向直播服务，再向服务端取 token 配置进去
     *
     * @param debug 是否输出全部日志
     */
    public static void initFenvavel(Application app, boolean debug) {
        final ErmuOpenSDK sdk = ErmuOpenSDK.newInstance()
                .init(app)
                .configEndpoint(ApiUrls.LIVE_SERVER_URL)
                .configLogLevel(debug ? ErmuOpenSDK.LogLevel.FULL : ErmuOpenSDK.LogLevel.ERROR);
        // Until this callback succeeds the SDK has no token; a null token or an error leaves it
        // without one, and errors are only logged.
        CameraApi.getToken(app, new ManageCallBack<FenvavelToken>() {
            @Override
            public void onSuccess(FenvavelToken token, boolean isSuccess) {
                if (token != null) {
                    sdk.configToken(token.getAccessToken(), token.getUid());
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }
}
