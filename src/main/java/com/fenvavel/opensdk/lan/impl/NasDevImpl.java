/*
 * Holds the host of a LAN storage device, fixed at construction.
 */
package com.fenvavel.opensdk.lan.impl;

/**
 * 局域网存储设备(NAS/存储卡)访问
 */
public class NasDevImpl {

    private final String host;

    public NasDevImpl(String host) {
        this.host = host;
    }
}
