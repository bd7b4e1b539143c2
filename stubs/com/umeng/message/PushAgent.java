/*
 * Stand-in for the Umeng push SDK's agent (the served com.umeng.umsdk:push 6.0.1 fails bytecode
 * verification on this JVM). There is no push service: starting the agent only records the
 * context it runs in, as the push channel does, an alias is accepted, registering gives this
 * device a token of its own, and a message the start harness hands in (deliver) goes to the
 * registered service as the SDK hands it on.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.taobao.accs.ACCSManager;

public class PushAgent {

    private static Class<?> pushIntentServiceClass;
    private static String registrationId = "";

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

    /** The service a pushed message is handed to (deliver). */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /** Registers this device: the callback gets its token on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        synchronized (PushAgent.class) {
            if (registrationId.isEmpty()) {
                registrationId = java.util.UUID.randomUUID().toString().replace("-", "");
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(registrationId);
            }
        });
    }

    /** The device token; empty until registered. */
    public String getRegistrationId() {
        return registrationId;
    }

    /** A message from the push service: the registered service is started with it as "body". */
    public void deliver(String message) {
        context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", message));
    }

    /** With no push service the alias is only accepted; the callback reports success. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(alias != null && !alias.isEmpty(), alias);
        }
    }
}
