/*
 * Invisible relay Activity that launches the system video-capture intent, resolves the returned
 * Uri to a file path and saves a frame as a JPEG in the thumbnail cache. It then starts the
 * Activity whose class name the caller stored under OVER_ACTIVITY_NAME, passing the video path and
 * screenshot path as extras. goSmallVideoRecorder is the entry point that sets that extra. The
 * Activity finishes after every result, including cancellation.
 */
package com.bb.bang.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.app.bang.R;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;

import java.io.File;

import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * 小视频录制：调起相机录像，录好后把视频路径（video_uri）和封面截图（video_screenshot）
 * 交给调用方指定的下一个界面
 */
public class MyMediaRecorderActivity extends Activity {

    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";
    private static final int REQUEST_RECORD = 1;

    /**
     * @param overGOActivityName 录制完成后进入的界面类名
     * @param config             录制参数（码率、分辨率、时长）；系统相机录像用它自己的设置
     */
    public static void goSmallVideoRecorder(Activity activity, String overGOActivityName, MediaRecorderConfig config) {
        Intent intent = new Intent(activity, MyMediaRecorderActivity.class);
        intent.putExtra(OVER_ACTIVITY_NAME, overGOActivityName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after recreation the capture request is already pending, and
        // launching again would start a second capture.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
            } catch (ActivityNotFoundException e) {
                ToastUitl.showShort(R.string.ownclasses_no_camera);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results without a Uri skip forwarding and fall through to
        // finish().
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String videoPath = getPath(data.getData());
            // If no frame can be read, getVideoThumbnail returns null, saveBitmap then returns
            // null, and VIDEO_SCREENSHOT is sent as null.
            File screenshot = Toolkit.saveBitmap(Toolkit.getVideoThumbnail(videoPath), Toolkit.getThumbCachePath());
            try {
                // The target is loaded with Class.forName, so the extra must hold a fully
                // qualified class name; an unknown name is only logged and nothing is started.
                Intent intent = new Intent(this, Class.forName(getIntent().getStringExtra(OVER_ACTIVITY_NAME)));
                intent.putExtra(VIDEO_URI, videoPath);
                intent.putExtra(VIDEO_SCREENSHOT, screenshot == null ? null : screenshot.getAbsolutePath());
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * content:// 地址换成文件路径，查不到时用地址本身
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return uri.toString();
    }
}
