/*
 * Stand-in for the Umeng share SDK's result hub: the client app a share was handed to answers
 * through the activity's onActivityResult, which is passed on here; RESULT_OK ends the share with
 * onResult, any other result with onCancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final int REQUEST_CODE = 0x5348;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Map<Integer, Pending> pending = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    synchronized void waitFor(int requestCode, SHARE_MEDIA platform, UMShareListener listener) {
        pending.put(requestCode, new Pending(platform, listener));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Pending share;
        synchronized (this) {
            share = pending.remove(requestCode);
        }
        if (share == null || share.listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            share.listener.onResult(share.platform);
        } else {
            share.listener.onCancel(share.platform);
        }
    }

    private static class Pending {
        final SHARE_MEDIA platform;
        final UMShareListener listener;

        Pending(SHARE_MEDIA platform, UMShareListener listener) {
            this.platform = platform;
            this.listener = listener;
        }
    }
}
