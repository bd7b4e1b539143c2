package com.fenvavel.opensdk.setup.scan;

/**
 * 旧版SmartConfig扫描, 已由 SmartNewScanRunnable 代替
 */
public class SmartScanRunnable extends Thread {
}
