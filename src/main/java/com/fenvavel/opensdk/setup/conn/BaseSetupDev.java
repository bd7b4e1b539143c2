/*
 * Base for setup implementations. Subclasses call onSetupChanged and onSetupProgress, and each
 * registered listener hears each event in the order it was added.
 */
package com.fenvavel.opensdk.setup.conn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配置步骤的监听管理: 状态与进度分发给所有已添加的监听
 */
public abstract class BaseSetupDev {

    /**
     * Copy-on-write lists let listeners be added from another thread while an event is being sent
     * out. A listener added twice is called twice.
     */
    private final List<SetupStatusListener> statusListeners = new CopyOnWriteArrayList<SetupStatusListener>();
    private final List<SetupProgressListener> progressListeners = new CopyOnWriteArrayList<SetupProgressListener>();

    public void addSetupStatusListener(SetupStatusListener listener) {
        statusListeners.add(listener);
    }

    public void addSetupProgressListener(SetupProgressListener listener) {
        progressListeners.add(listener);
    }

    protected void onSetupChanged(SetupStatus status) {
        for (SetupStatusListener listener : statusListeners) {
            listener.onSetupStatusChange(status);
        }
    }

    protected void onSetupProgress(int progress) {
        for (SetupProgressListener listener : progressListeners) {
            listener.onProgress(progress);
        }
    }
}
