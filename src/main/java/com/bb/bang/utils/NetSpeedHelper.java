/*
 * Estimates the receive speed by sampling byte counts from TrafficStats and dividing the change by
 * the time since the previous call. The two fields hold the previous sample, so each getNetSpeed
 * call both reports a value and starts a new interval. The first call measures from timestamp zero
 * with a zero byte count.
 */
package com.bb.bang.utils;

import android.net.TrafficStats;

public class NetSpeedHelper {

    private long mLastTotalRxBytes = 0;
    private long mLastTimeStamp = 0;

    public NetSpeedHelper() {
    }

    /**
     * 获取当前网速  KB/S
     *
     * @param uid
     * @return 速度， KB/S
     */

    public String getNetSpeed(int uid) {

        long nowTotalRxBytes = getTotalRxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        // Counts are already in KB, so multiplying by 1000 and dividing by elapsed milliseconds
        // gives KB per second: 512 KB over 2000 ms gives 256.
        long speed = ((nowTotalRxBytes - mLastTotalRxBytes) * 1000 / (nowTimeStamp - mLastTimeStamp));//毫秒转换

        mLastTimeStamp = nowTimeStamp;
        mLastTotalRxBytes = nowTotalRxBytes;

        return String.valueOf(speed) + "KB";
    }

    /**
     * 获取总共收到流量
     *
     * @param uid 当前进程uid
     * @return long 当前接收流量
     */
    private long getTotalRxBytes(int uid) {

        // Returns 0 when the uid reports UNSUPPORTED; otherwise it returns the device-wide
        // received total in KB.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB


    }

}
