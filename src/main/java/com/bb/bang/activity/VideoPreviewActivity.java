/*
 * Previews a recorded or picked video and hands it on to the next screen. initWidget registers the
 * playback callbacks, reads the video path from the intent extras and calls getBitMap, which saves
 * one JPEG frame of the video and records its path in iPath. The play button and the texture
 * view's callbacks both drive playVideo, which moves TextureVideoView between playing and paused
 * and swaps the button icon to match. The next-step button either posts the video and screenshot
 * paths on EventBus when no MEDIA_PATH extra was given, or passes the extras on to
 * ReleaseEditActivity and closes this screen and ReleaseHomeActivity.
 */
package com.bb.bang.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.UploadProgressDialog;
import com.bb.bang.event.TitleSubtitleEvent;
import com.bb.bang.utils.AppManager;
import com.bb.bang.widget.DoubleSlideSeekBar;
import com.bb.bang.widget.TextureVideoView;
import com.yixia.camera.e;

import java.io.File;
import java.io.FileOutputStream;

import mabeijianxi.camera.h;

import org.greenrobot.eventbus.EventBus;

public class VideoPreviewActivity extends BaseActivity {


    /**
     * 截取进度条
     */
    @BindView(R.id.db)
    DoubleSlideSeekBar mDb;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.video_view)
    TextureVideoView mVideoView;
    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.preview_play)
    ImageView mPreviewPlay;
    /**
     * Video being previewed and played, taken from MEDIA_PATH, or from video_uri (default empty)
     * when MEDIA_PATH is absent.
     */
    private String mPath;
    /**
     * Whole seconds of the video's duration, set by getBitMap through integer division, so a 2,900
     * ms clip gives 2.
     */
    private int seconds;
    /**
     * Intent extras, kept so nextStep can add MEDIA_TYPE and MEDIA_PATH to them and pass them on
     * to ReleaseEditActivity.
     */
    private Bundle mBundle;
    /**
     * True when the extras carry no MEDIA_PATH, and then nextStep uses the EventBus hand-off
     * instead of opening the release editor.
     */
    private boolean isUploadLiveVide;
    /**
     * Screenshot path sent with TitleSubtitleEvent; it is first read from video_screenshot and
     * then replaced by the frame that getBitMap saves.
     */
    private String iPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a player that is actually playing, which leaves it in the PAUSE state that
        // playVideo later resumes from.
        if (mVideoView.getMediaPlayer().isPlaying())
            mVideoView.pause();
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.video_preview);
        mTitleRight.setText(R.string.next_step);
        // The listener is attached before mPath is set, but its callbacks read the field when they
        // run, not when they are registered.
        initVideoPlayer();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Whether MEDIA_PATH is present decides the mode: with it, the path comes from
            // MEDIA_PATH; without it, from video_uri, together with a screenshot path from
            // video_screenshot.
            isUploadLiveVide = mBundle.getString("MEDIA_PATH") == null;
            mPath = isUploadLiveVide ? mBundle.getString("video_uri", "") : mBundle.getString("MEDIA_PATH");
            if (isUploadLiveVide)
                iPath = mBundle.getString("video_screenshot");
            // Runs after iPath has been read, so when the frame is saved the new JPEG path
            // replaces the video_screenshot value.
            getBitMap(mPath);

        }

    }


    @OnClick({R.id.preview_play, R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.preview_play:
                playVideo(mPath);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                nextStep();
                break;

        }
    }

    /**
     * Closes this screen in both branches; the release branch also asks AppManager to finish
     * ReleaseHomeActivity after starting the editor.
     */
    private void nextStep() {
        if (isUploadLiveVide) {
            // Listeners receive the video path and the screenshot path, and this screen then
            // closes without starting another activity.
            EventBus.getDefault().post(new TitleSubtitleEvent(mPath, iPath));
            finish();
        } else {
            // MEDIA_TYPE 2 is written into the same bundle that arrived, so ReleaseEditActivity
            // receives the original extras plus these two keys.
            mBundle.putInt("MEDIA_TYPE", 2);
            mBundle.putString("MEDIA_PATH", mPath);
            startActivity(ReleaseEditActivity.class, mBundle);
            finish();
            AppManager.getAppManager().finishActivity(ReleaseHomeActivity.class);
        }
    }


    UploadProgressDialog mUploadProgressDlg;

    private float start = 0;
    private float end = 15f;

    private void cropVideo() {

        EpVideo info = new EpVideo(mPath);

        // Clip range in seconds
        info.clip(start, end);
        mUploadProgressDlg = new UploadProgressDialog(this);
        // 创建crop目录存放裁剪好的视频文件
        final String outputPath = h.c() + "crop/";
        File file = new File(outputPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        final String outputPath2 = outputPath + "cropvideo" + System.currentTimeMillis() + ".mp4";
        EpEditor.exec(info, new EpEditor.OutputOption(outputPath2), new OnEditorListener() {
            @Override
            public void onSuccess() {
                getBitMap(outputPath2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploadProgressDlg.dismiss();
                        Toast.makeText(VideoPreviewActivity.this, "编辑完成:" + outputPath2, Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new TitleSubtitleEvent(outputPath2, iPath));
                        VideoPreviewActivity.this.finish();
                    }
                });
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri outUri = Uri.parse(outputPath2);
                intent.setDataAndType(outUri, "video/mp4");
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoPreviewActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                        mUploadProgressDlg.dismiss();
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                mUploadProgressDlg.updateProgress((int) (v * 100));
            }
        });
    }


    private void initVideoPlayer() {
        mVideoView.setOnStateChangeListener(new TextureVideoView.OnStateChangeAdapter() {
            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Stops the player when its surface goes away and resets the icon to play.
                mVideoView.stop();
                mPreviewPlay.setImageResource(R.drawable.preview_play_btn);
            }

            @Override
            public void onPlaying() {
                mPreviewPlay.setImageResource(R.drawable.preview_pause_btn);
            }

            @Override
            public void onStop() {
                mPreviewPlay.setImageResource(R.drawable.preview_play_btn);
            }

            @Override
            public void onPause() {
                mPreviewPlay.setImageResource(R.drawable.preview_play_btn);
            }

            @Override
            public void onTextureViewAvailable() {
                // Starts playback as soon as the texture is ready, so the preview plays without a
                // tap.
                playVideo(mPath);
            }

            @Override
            public void playFinish() {
                mPreviewPlay.setImageResource(R.drawable.preview_play_btn);
            }
        });
    }

    /**
     * Works as a toggle keyed on the player state: INIT or RELEASE starts fresh playback of path,
     * PAUSE resumes, PLAYING pauses, and any other state does nothing. The icon shows pause while
     * playing and play otherwise.
     */
    private void playVideo(String path) {

        if (mVideoView.getState() == TextureVideoView.MediaState.INIT || mVideoView.getState() == TextureVideoView.MediaState.RELEASE) {
            mVideoView.play(path);
            mPreviewPlay.setImageResource(R.drawable.preview_pause_btn);
        } else if (mVideoView.getState() == TextureVideoView.MediaState.PAUSE) {
            mVideoView.start();
            mPreviewPlay.setImageResource(R.drawable.preview_pause_btn);
        } else if (mVideoView.getState() == TextureVideoView.MediaState.PLAYING) {
            mVideoView.pause();
            mPreviewPlay.setImageResource(R.drawable.preview_play_btn);
        }
    }

    /**
     * Reads the duration into seconds, takes the frame closest to one second into the video, and
     * writes it as a JPEG at quality 80 into a Pictures folder, named by a millisecond timestamp.
     * iPath changes only after the file has been written and closed. Any failure inside the try,
     * including a null frame, is printed and leaves iPath as it was. The retriever is released in
     * the finally block.
     */
    public void getBitMap(String videoPath) {
        //获取一帧bitmap
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);

        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        seconds = Integer.valueOf(duration) / 1000;//视频总秒数
        int frames = seconds * 24;

        String path = e.d() + "/Pictures";//指定path,到时保存的图片就放在path目录下
        File picturefile = new File(path);
        if (!picturefile.exists()) {//如果文件不存在
            //目录不存在 则创建
            picturefile.mkdirs();
        }
        // getFrameAtTime takes microseconds, so 1000 * 1000 asks for the one-second mark;
        // OPTION_CLOSEST picks the nearest frame rather than the nearest key frame.
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        String pathName = path + File.separator + System.currentTimeMillis() + ".jpg";
        File fp = new File(pathName);
        // A file that already has the same millisecond name is deleted first, so the new JPEG
        // takes its place.
        if (fp.exists()) {//如果文件存在
            //删除该文件
            fp.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);//设置图片格式和质量
            fos.close();//关闭输出流
            iPath = pathName;
        } catch (Exception e1) {
            e1.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

    }
}
