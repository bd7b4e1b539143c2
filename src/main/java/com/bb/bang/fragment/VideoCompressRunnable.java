/*
 * Shows a progress dialog with a fixed message, constructs a d from the config and calls b() on
 * it, hides the dialog, then opens VideoPreviewActivity with the result's b() and c() values as
 * the "video_uri" and "video_screenshot" extras. Both dialog steps are posted through
 * runOnUiThread on homeActivity, while the d call runs on whichever thread calls run.
 */
package com.bb.bang.fragment;

import android.content.Intent;

import com.bb.bang.activity.VideoPreviewActivity;

import mabeijianxi.camera.d;
import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.b_2;

class VideoCompressRunnable implements Runnable {

    final AlbumVideoFragment fragment;
    final LocalMediaConfig config;

    VideoCompressRunnable(AlbumVideoFragment fragment, LocalMediaConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void run() {
        fragment.homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.startProgressDialog("压缩中...");
            }
        });
        final b_2 videoObj = new d(config).b();
        fragment.homeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.stopProgressDialog();
            }
        });
        Intent intent = new Intent(fragment.homeActivity, VideoPreviewActivity.class);
        intent.putExtra("video_uri", videoObj.b());
        intent.putExtra("video_screenshot", videoObj.c());
        fragment.startActivity(intent);
    }
}
