/*
 * Supplies the IM SDK with one shared global configuration. It switches on the optional features
 * the SDK asks about: group @ mentions, auto login, blacklist, compressed contact heads, typing
 * status, read status and drafts. It also sets the gap between profile refreshes.
 */
package com.bb.bang.custom;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 此类提供多种全局配置方式，单例模式
 */


public class YWSDKGlobalConfig extends com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig {
    public static volatile YWSDKGlobalConfig mInstance = null;

    private YWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * A thread that waited on the lock rechecks the volatile field and reuses the instance another
     * thread just built. The single instance is constructed with a null Pointcut.
     */
    public static YWSDKGlobalConfig getInstance() {
        if (mInstance == null) {
            synchronized (YWSDKGlobalConfig.class) {
                if (mInstance == null) {
                    mInstance = new YWSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }

    //开启@特性
    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {
        return true;
    }


    @Override
    public boolean enableBlackList() {
        return true;
    }


    @Override
    public boolean enableCompressContactHead() {
        return true;
    }


    @Override
    public boolean enableInputStatus() {
        return true;
    }


    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }

    @Override
    public boolean enableConversationDraft() {
        return true;
    }


    @Override
    public long getReadyProfileReUpdateTimeGap() {
        //自定义，让用户的会话头像和状态在一天之内再次更新
        return 24 * 60 * 60L;
    }

}
