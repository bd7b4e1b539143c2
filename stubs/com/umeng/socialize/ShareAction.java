/*
 * Stand-in for the Umeng share SDK's share request. Sharing is done by the platform's client app:
 * when that app is not installed, the share ends at once with onError; otherwise the app is
 * started for a result carrying the link, and UMShareAPI.onActivityResult ends the share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(platform.getClientPackage());
        if (launch == null) {
            if (listener != null) {
                listener.onError(platform, new Throwable(platform + ": client app not installed"));
            }
            return;
        }
        launch.setAction(Intent.ACTION_SEND);
        launch.setType("text/plain");
        if (web != null) {
            launch.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            launch.putExtra(Intent.EXTRA_TEXT, text != null ? text + " " + web.getUrl() : web.getUrl());
            launch.putExtra("description", web.getDescription());
        } else if (text != null) {
            launch.putExtra(Intent.EXTRA_TEXT, text);
        }
        UMShareAPI.get(activity).waitFor(UMShareAPI.REQUEST_CODE, platform, listener);
        activity.startActivityForResult(launch, UMShareAPI.REQUEST_CODE);
    }
}
