/*
 * Stand-in for the OpenIM SDK's listener of the IM connection.
 */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
