/*
 * Stand-in for the OpenIM SDK's emoticon cache, handed to IMNotification.getNotificationTips.
 */
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}
