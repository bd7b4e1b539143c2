package com.fenvavel.opensdk.setup.model;

/**
 * 扫描方式
 */
public enum ScanDevMode {
    AP, UPNP, SMART, QR_AUTH, SMART_AUTH
}
