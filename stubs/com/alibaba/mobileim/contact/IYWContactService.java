/*
 * Stand-in for the OpenIM SDK's contact service: the head-click listener and the black list.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWContactService {
    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    boolean isBlackContact(String userId, String appKey);

    void addBlackContact(String userId, String appKey, IWxCallback callback);

    void removeBlackContact(String userId, String appKey, IWxCallback callback);
}
