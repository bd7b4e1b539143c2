/*
 * Holds an authorization code's status and the devices listed under it, and finds a device either
 * by its position or by its device ID plus which occurrence of that ID is wanted.
 */
package com.fenvavel.opensdk.api.model;

import android.text.TextUtils;

import com.fenvavel.opensdk.setup.model.AuthDev;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权码状态: status 小于 0 表示授权码已过期
 */
public class AuthStatus {

    private int status;
    private int count;
    private List<AuthDev> list = new ArrayList<AuthDev>();

    /** 越界时返回 null */
    public AuthDev getAuthDevAndStatus(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** 列表中该设备的第 index 条记录, 没有时返回 null */
    public AuthDev getAuthDevAndStatus(String deviceId, int index) {
        int n = 0;
        for (AuthDev dev : list) {
            // Because && short-circuits, n goes up only when the ID matches, so index counts
            // matching entries. With IDs A, B, A and index 1 for A, the third entry is returned.
            if (TextUtils.equals(deviceId, dev.getDeviceId()) && n++ == index) {
                return dev;
            }
        }
        return null;
    }

    public List<AuthDev> getList() {
        return list;
    }

    public void setList(List<AuthDev> list) {
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
