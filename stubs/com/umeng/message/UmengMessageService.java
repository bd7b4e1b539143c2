/*
 * Stand-in for the Umeng push SDK's message service: each Intent it is started with is handed to
 * onMessage on its worker thread. The push message is the Intent's "body" extra (JSON).
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    public abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }
}
