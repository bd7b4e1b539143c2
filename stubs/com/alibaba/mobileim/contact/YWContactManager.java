/*
 * Stand-in for the OpenIM SDK's contact manager. With no IM server, it keeps in memory the
 * contacts asked for, the black list and each contact's message receive flag, and answers each
 * change with onSuccess on the main thread.
 */
package com.alibaba.mobileim.contact;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class YWContactManager implements IYWContactService {

    /** Receive flag of a contact nobody has set one for: messages arrive with a reminder. */
    private static final int DEFAULT_MSG_REC_FLAG = 2;

    private final String appKey;
    private final Map<String, Contact> contacts = new HashMap<>();
    private final Set<String> blackList = new HashSet<>();
    private final Map<String, Integer> msgRecFlags = new HashMap<>();
    private IYWContactHeadClickListener headClickListener;

    public YWContactManager(String appKey) {
        this.appKey = appKey;
    }

    private static String key(String userId, String appKey) {
        return userId + "\n" + appKey;
    }

    private static void succeed(final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** The contact known under this account, made when first asked for. */
    public synchronized IYWContact getContactProfileInfo(String userId, String appKey) {
        String key = key(userId, appKey == null ? this.appKey : appKey);
        Contact contact = contacts.get(key);
        if (contact == null) {
            contact = new Contact(userId, appKey == null ? this.appKey : appKey);
            contacts.put(key, contact);
        }
        return contact;
    }

    @Override
    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    @Override
    public synchronized boolean isBlackContact(String userId, String appKey) {
        return blackList.contains(key(userId, appKey));
    }

    @Override
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        synchronized (this) {
            blackList.add(key(userId, appKey));
        }
        succeed(callback);
    }

    @Override
    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        synchronized (this) {
            blackList.remove(key(userId, appKey));
        }
        succeed(callback);
    }

    public synchronized int getMsgRecFlagForContact(String userId, String appKey) {
        Integer flag = msgRecFlags.get(key(userId, appKey));
        return flag == null ? DEFAULT_MSG_REC_FLAG : flag;
    }

    public int getMsgRecFlagForContact(IYWContact contact) {
        return getMsgRecFlagForContact(contact.getUserId(), contact.getAppKey());
    }

    public void setContactMsgRecType(IYWContact contact, int flag, int timeoutSeconds, IWxCallback callback) {
        synchronized (this) {
            msgRecFlags.put(key(contact.getUserId(), contact.getAppKey()), flag);
        }
        succeed(callback);
    }

    static class Contact implements IYWContact {
        private final String userId;
        private final String appKey;

        Contact(String userId, String appKey) {
            this.userId = userId;
            this.appKey = appKey;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        /** No profile server: the account id is what is shown. */
        @Override
        public String getShowName() {
            return userId;
        }

        @Override
        public String getAvatarPath() {
            return null;
        }
    }
}
