/*
 * A Timer fires once a second on its own thread and posts each reading to the given handler, which
 * delivers it on that handler's thread. start and stop may be called repeatedly.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒测一次网速，以 what = 101010、obj = 网速文字发给 handler
 */
public class NetSpeedTimer {

    public static final int NET_SPEED_TIMER = 101010;
    private static final long PERIOD = 1000;

    private final Context mContext;
    private final Handler mHandler;
    private final NetSpeedHelper mHelper = new NetSpeedHelper();
    private Timer mTimer;

    public NetSpeedTimer(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void startSpeedTimer() {
        // Cancels any running timer first so that at most one ever posts; a cancelled Timer cannot
        // be reused, so a new one is made.
        stopSpeedTimer();
        mTimer = new Timer();
        // The first reading comes after one period, not immediately.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage(NET_SPEED_TIMER);
                // The helper is given the app's own uid for each reading.
                msg.obj = mHelper.getNetSpeed(mContext.getApplicationInfo().uid);
                mHandler.sendMessage(msg);
            }
        }, PERIOD, PERIOD);
    }

    public void stopSpeedTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
