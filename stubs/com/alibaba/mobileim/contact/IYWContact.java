/*
 * Stand-in for the OpenIM SDK's contact: an IM account and what is shown for it.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
