/*
 * Stand-in for the push channel manager bundled with the Umeng push SDK (the served
 * com.umeng.umsdk:push 6.0.1 fails bytecode verification on this JVM): the context the push
 * agent was last started with (PushAgent.onAppStart).
 */
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
