/*
 * Stand-in for the Umeng push SDK's agent (the served com.umeng.umsdk:push 6.0.1 fails bytecode
 * verification on this JVM). There is no push service: starting the agent only records the
 * context it runs in, as the push channel does, and an alias is accepted.
 */
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class PushAgent {

    private static Class<?> pushIntentServiceClass;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
        ACCSManager.mContext = context;
    }

    /** The service a pushed message would be handed to; no push arrives here. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /** With no push service the alias is only accepted; the callback reports success. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(alias != null && !alias.isEmpty(), alias);
        }
    }
}
