/*
 * Sets up storage, HTTP, push and IM clients in onCreate and keeps process-wide values: a static
 * self-reference, a video cache proxy created on first use, the current user and the last good
 * location fix. The static accessors read sInstance, so they only work after onCreate has run.
 * Push registration calls InitHelper.sendPushToken when it succeeds and only logs the code and
 * message when it fails.
 */
package com.app.bang;

import android.app.Application;
import android.content.res.Resources;

import cn.jpush.im.android.api.JMessageClient;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.fragment.ChatNotificationHandler;
import com.bb.bang.model.User;
import com.bb.bang.service.MyPushIntentService;
import com.bb.bang.utils.AMapLocationHelper;
import com.bb.bang.utils.InitHelper;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class BangApplication extends Application {

    /**
     * Set in onCreate; getAppContext, getAppResources and getProxy all depend on it being
     * non-null.
     */
    private static BangApplication sInstance;

    /**
     * One reference backs getCurrentUser, getLoginUser and getMemoryUser, so all three return the
     * same value.
     */
    private User mUser;

    /**
     * The last location fix; null until one arrives.
     */
    private AMapLocation mLocation;

    /**
     * Created on the first getProxy call and reused after that; access goes through the class
     * lock.
     */
    private static HttpProxyCacheServer sProxy;

    public Object pc;
    public Object tvT;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getAppContext and getProxy already work while the helpers below are
        // initialised.
        sInstance = this;
        HawkHelper.init(this);
        OkGo.init(this);
        PushAgent.getInstance(this).setPushIntentServiceClass(MyPushIntentService.class);
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                InitHelper.sendPushToken(BangApplication.this);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.e("push register " + code + " " + message);
            }
        });
        JMessageClient.init(this);
        // The handler instance is not stored; nothing in this class refers to it again.
        new ChatNotificationHandler(this);
    }

    public static BangApplication getAppContext() {
        return sInstance;
    }

    public static Resources getAppResources() {
        return sInstance.getResources();
    }

    /**
     * 视频缓存代理
     */
    public static synchronized HttpProxyCacheServer getProxy() {
        // The synchronized method makes the null check and the creation one step, so concurrent
        // callers share a single server.
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(sInstance);
        }
        return sProxy;
    }

    /**
     * Starts a location fix; a successful one is kept for getLocation.
     */
    public void initLocation() {
        AMapLocationHelper.getInstance().initClient(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Null or failed fixes are ignored, so getLocation keeps the previous good value,
                // or null if no good fix has arrived.
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    mLocation = location;
                }
            }
        });
    }

    public AMapLocation getLocation() {
        return mLocation;
    }

    /**
     * Replaces the stored fix without the success check that initLocation applies; passing null
     * clears it.
     */
    public void setLocation(AMapLocation location) {
        mLocation = location;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getCurrentUser() {
        return mUser;
    }

    public User getLoginUser() {
        return mUser;
    }

    public User getMemoryUser() {
        return mUser;
    }
}
