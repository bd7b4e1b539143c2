/*
 * Runs a hold-to-record video screen inside a pager. Pressing the record button records a segment
 * on a camera preview, and lifting or dragging off the button pauses it. A handler that holds the
 * fragment only weakly repaints progress, shows the next-step action after 3 seconds and stops
 * recording at the 10 second cap. The recorder is built when a LoadRecorderEvent arrives and
 * released on a background thread when the pager shows the photo page. Next step transcodes the
 * take in an AsyncTask and opens the preview screen.
 */
package com.bb.bang.fragment;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.bang.R;
import com.bb.bang.activity.ReleaseHomeActivity;
import com.bb.bang.activity.VideoPreviewActivity;
import com.bb.bang.adapter.FilterAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.camera.CameraPreview;
import com.bb.bang.camera.FilterEffectProvider;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.CountEvent;
import com.bb.bang.event.LoadRecorderEvent;
import com.bb.bang.event.ReleaseRecorderEvent;
import com.bb.bang.model.FilterEffect;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.MediaUtils;
import com.bb.bang.widget.CameraGrid;
import com.bb.bang.widget.ProgressView;
import com.orhanobut.logger.Logger;
import com.yixia.camera.MediaRecorder;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.view.CameraNdkView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordVideoFragment extends BaseFragment {

    /**
     * Delays before the first recorder set-up in loadRecorder: the long one is used when the
     * activity reports the album as shown, the short one otherwise.
     */
    private static final long INIT_CAMERA_DELAY_SHORT = 100L;
    private static final long INIT_CAMERA_DELAY_LONG = 250L;

    // 最短拍摄时间，单位毫秒
    public static final int RECORD_TIME_MIN = 3 * 1000;
    // 最长拍摄时间，单位毫秒
    public static final int RECORD_TIME_MAX = 10 * 1000;

    /**
     * Message codes for RecordHandler: the progress repaint loop, the auto-stop at the cap and the
     * status poll.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 0;
    private static final int HANDLE_STOP_RECORD = 1;
    private static final int HANDLE_SHOW_TIPS = 2;
    /**
     * Distance in raw screen pixels a drag must exceed before leaving the button counts as a
     * pause.
     */
    private static final float MIN_MOVE_DISTANCE = 50F;
    /**
     * Pager page whose selection releases the camera.
     */
    private static final int PHOTO_POSITION = 0;

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.record_preview)
    CameraNdkView mRecordPreview;
    @BindView(R.id.record_progress)
    ProgressView mProgressView;
    @BindView(R.id.switch_camera_btn)
    ImageView mSwitchCameraBtn;
    @BindView(R.id.toggle_flash)
    ImageView mToggleFlashBtn;
    @BindView(R.id.video_container)
    RelativeLayout mVideoContainer;
    @BindView(R.id.masking)
    CameraGrid mMasking;
    @BindView(R.id.record_btn)
    ImageView mRecordBtn;
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecycler;

    private FilterAdapter mAdapter;
    /**
     * True until the first LoadRecorderEvent, so only the first set-up is delayed.
     */
    private volatile boolean mInit = true;
    private AlertDialog mAlertDlg;
    /**
     * Null before set-up and after release; set-up and release are synchronized on the fragment
     * because release can run on a worker thread.
     */
    private CameraPreview mMediaRecorder;
    /**
     * Holds the recorded parts of the current take; its duration drives the progress bar, the 3 s
     * and 10 s checks and the discard dialog.
     */
    private MediaObject mMediaObject;
    /**
     * Camera opened by the next initMediaRecorder; updated by switchCamera and by any CountEvent.
     */
    private int mCameraId = 0;
    private ReleaseHomeActivity mHomeActivity;

    /**转码状态*/
    private volatile boolean mStartEncoding;
    /**当前按下状态*/
    private volatile boolean mPressedStatus;
    /*视频录制时按下的点X轴坐标*/
    private float mDownX;
    /*视频录制时按下的点Y轴坐标*/
    private float mDownY;

    private MediaRecorder.OnErrorListener mOnErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onVideoError(int what, int extra) {
            Logger.e("onVideoError: what" + what + " extra:" + extra);
        }

        @Override
        public void onAudioError(int what, String message) {
            Logger.e("onAudioError: what" + what + " message:" + message);
            showShortToast(getString(R.string.open_audio_device_faild));
        }
    };
    private RecordHandler mHandler = new RecordHandler(this);
    /**
     * Selecting the photo page releases the recorder on a new thread, so the camera is closed
     * while the user is on that page.
     */
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (position == PHOTO_POSITION) {
                new ReleaseRecorderThread().start();
            }
        }
    };

    public static RecordVideoFragment newInstance() {
        return new RecordVideoFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_record_video;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.record_video);
        mTitleRight.setText(R.string.next_step);
        mTitleRight.setVisibility(View.INVISIBLE);
        DisplayUtil.setWidgetByScreenWidth(getContext(), mVideoContainer);
        mHomeActivity = (ReleaseHomeActivity) getActivity();
        mHomeActivity.addOnPageChangeListener(mOnPageChangeListener);
        initView();
    }

    /**
     * Also receives the CountEvent that switchCamera posts, because the fragment is registered
     * while started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchCamera(CountEvent event) {
        mCameraId = event.count;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while stopped are not seen
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRecorder();
    }

    /**
     * Calls delete on the media object but keeps the reference. The flash icon reset is posted to
     * the UI thread because this can run on ReleaseRecorderThread.
     */
    private synchronized void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mMediaObject != null) {
            mMediaObject.delete();
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
            }
        });
    }

    /**
     * After a release the recorder is null and a fresh one with a new media object is built.
     * Otherwise the preview is reattached and restarted, for example after switchCamera stopped
     * it.
     */
    private synchronized void setUpRecorder() {
        if (mMediaRecorder == null) {
            initMediaRecorder();
        }else {
            mMediaRecorder.setPreviewDisplay(mRecordPreview.getHolder());
            mMediaRecorder.startPreview();
        }
        checkStatus();
    }

    /**
     * record_btn has no case below, so clicks on it do nothing; recording is driven by onTouch.
     */
    @OnClick({R.id.back_btn, R.id.title_right, R.id.record_btn, R.id.switch_camera_btn, R.id.filter_btn,
            R.id.toggle_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                back();
                break;
            case R.id.title_right:
                nextStep();
                break;
            case R.id.switch_camera_btn:
                switchCamera();
                break;
            case R.id.filter_btn:
                selectFilter();
                break;
            case R.id.toggle_flash:
                toggleFlash();
                break;
        }
    }

    private void back() {
        // A duration of 1 or less counts as nothing recorded, so the screen is left without
        // asking.
        if (mMediaObject == null || mMediaObject.getDuration() <= 1) {
            getActivity().onBackPressed();
            return;
        }
        mAlertDlg.show(getString(R.string.give_up_current_video));
    }

    private void nextStep() {
        // mStartEncoding blocks a second transcode from repeated clicks or from the auto-stop.
        // TranscodeTask clears it when it finishes or is cancelled.
        if (!getActivity().isFinishing() && mMediaRecorder != null && mMediaObject != null && !mStartEncoding) {
            mStartEncoding = true;
            new TranscodeTask(this).execute();
        }
    }

    private void switchCamera() {
        if (mMediaRecorder != null) {
            // Only the preview is stopped here; the camera id read back is broadcast through the
            // bus.
            mMediaRecorder.stopPreview();
            mCameraId = mMediaRecorder.getCameraId();
            mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
            EventBus.getDefault().post(new CountEvent(mCameraId));
        }
    }

    /**
     * Switches the flash between torch and off through the recorder and sets the icon from the
     * mode the camera then reports. Nothing happens when flash is unsupported.
     */
    private void toggleFlash() {
        if (mMediaRecorder != null && mMediaRecorder.isFlashSupported()) {
            mMediaRecorder.toggleFlashMode();
            Camera camera = mMediaRecorder.getCamera();
            if (camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode())) {
                mToggleFlashBtn.setImageResource(R.drawable.camera_flash_on);
            } else {
                mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
            }
        }
    }

    private void selectFilter() {
        // Swaps the record button and the filter list, so after each call exactly one of them is
        // visible.
        if (mFilterRecycler.isShown()) {
            mRecordBtn.setVisibility(View.VISIBLE);
            mFilterRecycler.setVisibility(View.GONE);
        } else {
            mRecordBtn.setVisibility(View.GONE);
            mFilterRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnTouch(R.id.record_btn)
    boolean onTouch(View view, MotionEvent motionEvent) {
        // Keeps the pager from taking the press as a swipe; it is handed back only when a drag
        // leaves the button.
        mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(true);
        if (mMediaRecorder == null || mMediaObject == null) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = motionEvent.getRawX();
                mDownY = motionEvent.getRawY();
                // If the current part is marked for removal, a press only unmarks it. Recording
                // starts only while the duration is below the cap.
                if (!cancelDelete() && mMediaObject.getDuration() < RECORD_TIME_MAX) {
                    startRecord();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pauseRecord();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getRawX();
                float moveY = motionEvent.getRawY();
                // Both conditions are needed. For example, down at raw x 100 and move to 160 is 60
                // > 50. If the local x is then -5, the finger is outside the button, so recording
                // pauses.
                if (Math.abs(moveX - mDownX) > MIN_MOVE_DISTANCE || Math.abs(moveY - mDownY) > MIN_MOVE_DISTANCE) {
                    if (motionEvent.getX() < 0 || motionEvent.getX() > view.getWidth() || motionEvent.getY() < 0
                            || motionEvent.getY() > view.getHeight()) {
                        pauseRecord();
                        mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this method.
        return true;
    }

    // 暂停录制
    private void pauseRecord() {
        // Acts only while a segment is being recorded. At the cap, the click on title_right goes
        // through onViewClicked to nextStep.
        if (mPressedStatus) {
            stopRecord();
            if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
                mTitleRight.performClick();
            }
        }
    }

    // 取消删除当前分段
    private boolean cancelDelete() {
        // Returns true only when it cleared a removal mark and redrew the progress bar.
        if (mMediaObject != null) {
            MediaObject.MediaPart part = mMediaObject.getCurrentPart();
            if (part != null && part.remove) {
                part.remove = false;
                if (mProgressView != null) {
                    mProgressView.invalidate();
                }
                return true;
            }
        }
        return false;
    }

    private void initView() {
        mSwitchCameraBtn.setVisibility(MediaRecorder.e() ? View.VISIBLE : View.GONE);

        // 放弃当前视频，弹框
        mAlertDlg = new AlertDialog(getActivity());
        mAlertDlg.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // Confirming discards the take and leaves the screen.
                mMediaObject.delete();
                getActivity().onBackPressed();
            }
        });

        //滤镜选取
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFilterRecycler.setLayoutManager(layoutManager);
        mFilterRecycler.setHasFixedSize(true);
        mAdapter = new FilterAdapter(getContext());
        mFilterRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FilterEffect effect = mAdapter.getData(position);
                // 切换滤镜
                mMediaRecorder.setFilter(effect.getTitle());
                mFilterRecycler.setVisibility(View.GONE);
                mRecordBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLongClick(View view, int position) { }

        });
        mAdapter.addDatas(FilterEffectProvider.getInstance().getBasicFilters());
    }

    /**
     * The media object is keyed by the current time in milliseconds, so each set-up gets a new
     * name. If creation returns null, a toast is shown and the activity is finished.
     */
    private void initMediaRecorder() {
        mMediaRecorder = new CameraPreview();
        mMediaRecorder.setCameraId(mCameraId);
        mMediaRecorder.setOnErrorListener(mOnErrorListener);
        // 视频码率
        mMediaRecorder.setVideoBitrate(2048);
        mMediaRecorder.setPreviewDisplay(mRecordPreview);
        String key = String.valueOf(System.currentTimeMillis());
        mMediaObject = mMediaRecorder.createMediaObject(key, com.yixia.camera.e.d() + key);

        if (mMediaObject != null) {
            mMediaObject.setMaxDuration(RECORD_TIME_MAX);
            mMediaRecorder.startPreview();
            //关闭滤镜
            mMediaRecorder.setFilter("");
            // loadRecorder is a subscriber on the posting thread, so the view update is moved to
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressView.setData(mMediaObject);
                }
            });
        } else {
            showShortToast(R.string.record_camera_init_faild);
            getActivity().finish();
        }
    }

    /**
     * Shows next step only at 3000 ms or more: 2999 hides it and 3000 shows it. Returns the
     * duration, or 0 when finishing or with no media object.
     */
    private int checkStatus() {
        if (getActivity().isFinishing() || mMediaObject == null) {
            return 0;
        }

        int duration = mMediaObject.getDuration();
        if (duration < RECORD_TIME_MIN) {
            mTitleRight.setVisibility(View.INVISIBLE);
        } else {
            mTitleRight.setVisibility(View.VISIBLE);
        }
        return duration;
    }

    private void startRecord() {
        // Set before the handler loops start, because they reschedule only while this is true.
        mPressedStatus = true;
        if (mMediaRecorder != null) {
            mMediaRecorder.startRecord();
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS);
            // Auto-stop fires after the remaining time: with 4000 ms recorded it fires 6000 ms
            // later. Pending status messages are removed so only one poll loop runs.
            mHandler.sendEmptyMessageDelayed(HANDLE_STOP_RECORD, RECORD_TIME_MAX - mMediaObject.getDuration());
            mHandler.removeMessages(HANDLE_SHOW_TIPS);
            mHandler.sendEmptyMessage(HANDLE_SHOW_TIPS);
        }
    }

    private void stopRecord() {
        mPressedStatus = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
        }
        // Cancels the pending auto-stop so the next startRecord schedules one for the new
        // remaining time.
        mHandler.removeMessages(HANDLE_STOP_RECORD);
    }

    /**
     * Holds the fragment weakly so queued delayed messages do not keep it alive, and ignores
     * messages once it is gone or detached.
     */
    private static class RecordHandler extends Handler {

        private WeakReference<RecordVideoFragment> fragmentRef;

        private RecordHandler(RecordVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordVideoFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case HANDLE_INVALIDATE_PROGRESS:
                    if (fragment.mMediaObject != null && !fragment.getActivity().isFinishing()) {
                        if (fragment.mProgressView != null) {
                            fragment.mProgressView.invalidate();
                        }
                        if (fragment.mPressedStatus) {
                            // Repaints every 30 ms while pressed; the loop ends at the first
                            // message after stopRecord.
                            sendEmptyMessageDelayed(HANDLE_INVALIDATE_PROGRESS, 30);
                        }
                    }
                    break;
                case HANDLE_STOP_RECORD:
                    // Reaching the cap stops recording and starts the transcode.
                    fragment.stopRecord();
                    fragment.nextStep();
                    break;
                case HANDLE_SHOW_TIPS:
                    if (fragment.mMediaRecorder != null && !fragment.getActivity().isFinishing()) {
                        int duration = fragment.checkStatus();
                        if (fragment.mPressedStatus) {
                            // Polls every 200 ms below the cap and every 500 ms at or above it.
                            if (duration < RECORD_TIME_MAX) {
                                sendEmptyMessageDelayed(HANDLE_SHOW_TIPS, 200);
                            } else {
                                sendEmptyMessageDelayed(HANDLE_SHOW_TIPS, 500);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Transcodes the take to the screen width off the main thread. On success it opens
     * VideoPreviewActivity with the output path; on failure it shows a toast.
     */
    private static class TranscodeTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<RecordVideoFragment> fragmentRef;

        private TranscodeTask(RecordVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fragmentRef.get().startProgressDialog(R.string.compressing);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            RecordVideoFragment fragment = fragmentRef.get();
            return MediaUtils.videoTranscoding(fragment.mMediaObject, fragment.mMediaObject.getOutputVideoPath(), DisplayUtil
                    .getScreenWidth(fragment.getContext()), false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            RecordVideoFragment fragment = fragmentRef.get();
            fragment.stopProgressDialog();
            fragment.mStartEncoding = false;
        }

        @Override
        protected void onPostExecute(Boolean value) {
            super.onPostExecute(value);
            RecordVideoFragment fragment = fragmentRef.get();
            fragment.stopProgressDialog();
            if (value) {
                // The fragment's arguments are passed on with the path added, or a new bundle is
                // used when there are none.
                Bundle data = fragment.getArguments();
                if (data == null) {
                    data = new Bundle();
                }
                data.putString("MEDIA_PATH", fragment.mMediaObject.getOutputVideoPath());
                fragment.startActivity(VideoPreviewActivity.class, data);
            } else {
                fragment.showShortToast(fragment.getString(R.string.video_compress_failed));
            }
            fragment.mStartEncoding = false;
        }
    }

    @Subscribe
    public void loadRecorder(LoadRecorderEvent event) {
        if (mInit) {
            // 初始化录制器
            long delay = mHomeActivity.getShowAlbum() ? INIT_CAMERA_DELAY_LONG : INIT_CAMERA_DELAY_SHORT;
            // The first set-up is posted through mHandler after 250 or 100 ms; later loads set up
            // at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpRecorder();
                }
            }, delay);
            mInit = false;
        } else {
            setUpRecorder();
        }
    }

    /**
     * Posts ReleaseRecorderEvent only after releaseRecorder has returned.
     */
    private class ReleaseRecorderThread extends Thread {
        @Override
        public void run() {
            releaseRecorder();
            EventBus.getDefault().post(new ReleaseRecorderEvent());
        }
    }

}
