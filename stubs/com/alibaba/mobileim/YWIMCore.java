/*
 * Stand-in for the OpenIM SDK's IM core: holds the connection listeners. With no IM server there
 * is no connection to lose, so none of them is ever called.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {

    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    public void addConnectionListener(IYWConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }
}
