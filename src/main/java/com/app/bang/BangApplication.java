package com.app.bang;

import android.app.Application;
import android.content.res.Resources;

import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.User;

public class BangApplication extends Application {

    private static BangApplication sInstance;

    private User mUser;

    public Object pc;
    public Object tvT;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        HawkHelper.init(this);
    }

    public static BangApplication getAppContext() {
        return sInstance;
    }

    public static Resources getAppResources() {
        return sInstance.getResources();
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getCurrentUser() {
        return mUser;
    }

    public User getUser_2() {
        return mUser;
    }

    public User getLoginUser() {
        return mUser;
    }

    public User getMemoryUser() {
        return mUser;
    }
}
