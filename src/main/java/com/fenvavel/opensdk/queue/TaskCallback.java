/*
 * Lifecycle callbacks for a queued task. Failure receives the throwable instead of a result, and
 * every callback carries a Bundle.
 */
package com.fenvavel.opensdk.queue;

import android.os.Bundle;

/**
 * 队列任务状态回调
 */
public interface TaskCallback<T> {

    void onTaskStarted(T result, Bundle bundle);

    void onTaskSuccess(T result, Bundle bundle);

    void onTaskFailure(Throwable error, Bundle bundle);

    void onTaskCancelled(T result, Bundle bundle);

    void onTaskFinished(T result, Bundle bundle);
}
