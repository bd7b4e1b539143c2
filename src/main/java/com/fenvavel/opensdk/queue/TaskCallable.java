/*
 * Base for queued tasks: a Callable that carries an immutable tag given at construction.
 */
package com.fenvavel.opensdk.queue;

import java.util.concurrent.Callable;

/**
 * 队列任务, 带任务标签
 */
public abstract class TaskCallable<T> implements Callable<T> {

    private final String tag;

    public TaskCallable(String tag) {
        this.tag = tag;
    }

}
