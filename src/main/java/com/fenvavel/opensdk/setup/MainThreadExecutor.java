/*
 * Executor that posts each runnable to the main looper's queue, so the runnable runs later on the
 * UI thread and never inline.
 */
package com.fenvavel.opensdk.setup;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行
 */
public class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
