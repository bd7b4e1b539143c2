/*
 * Runs a press-and-hold video recorder page inside a pager activity. The camera preview and a
 * CameraPreviewBackup recorder are built after a short delay, and each press of the record button
 * appends to one MediaObject. While the button is held, a weak-reference Handler redraws the
 * progress bar and polls the duration to show the next-step button from 3 s, and it forces a stop
 * at 15 s. The volatile flags mPressedStatus and mStartEncoding are shared by the touch handler,
 * the Handler loops and the transcode task. Selecting the pager's photo page hands the recorder
 * and the media object to a background thread for release; widget init or a LoadRecorderEvent
 * builds them again. The next step runs an AsyncTask that transcodes the recording and opens the
 * preview activity with the output path.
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
import com.bb.bang.activity.LiveUploadHomeActivity;
import com.bb.bang.activity.VideoPreviewActivity;
import com.bb.bang.adapter.FilterAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.camera.CameraPreviewBackup;
import com.bb.bang.camera.FilterEffectProvider;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.LoadRecorderEvent;
import com.bb.bang.event.ReleaseRecorderEvent;
import com.bb.bang.event.CountEvent;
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

public class RecordLiveVideoFragment extends BaseFragment {
    /**
     * Message codes for RecordHandler: a progress loop, a one-shot forced stop and a
     * duration-polling loop.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 0;
    private static final int HANDLE_STOP_RECORD = 1;
    private static final int HANDLE_SHOW_TIPS = 2;
    /**
     * Pager page index at which this page releases the camera.
     */
    private static final int PHOTO_POSITION = 0;
    /**
     * Delays before the first recorder setup; the longer one is used when the host activity
     * reports that the album is shown.
     */
    private static final long INIT_CAMERA_DELAY_LONG = 250L;
    private static final long INIT_CAMERA_DELAY_SHORT = 100L;
    /**
     * Pixels, on either axis, that a finger must move from its down point before the code checks
     * whether it has left the record button.
     */
    private static final float MIN_MOVE_DISTANCE = 50.f;

    /**
     * 视频的最小时长（毫秒）
     */
    public static final int RECORD_TIME_MIN = 3000;
    /**
     * 视频的最大时长（毫秒）
     */
    public static final int RECORD_TIME_MAX = 15000;

    @BindView(R.id.back_btn) TextView mBackBtn;
    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.title_right) TextView mTitleRight;
    @BindView(R.id.record_preview) CameraNdkView mRecordPreview;
    @BindView(R.id.record_progress) ProgressView mProgressView;
    @BindView(R.id.switch_camera_btn) ImageView mSwitchCameraBtn;
    @BindView(R.id.toggle_flash) ImageView mToggleFlashBtn;
    @BindView(R.id.video_container) RelativeLayout mVideoContainer;
    @BindView(R.id.masking) CameraGrid mMasking;
    @BindView(R.id.record_btn) ImageView mRecordBtn;
    @BindView(R.id.filter_recycler) RecyclerView mFilterRecycler;

    /**
     * Host activity, cast in initWidget; it supplies the pager and the album flag.
     */
    private LiveUploadHomeActivity mHomeActivity;
    /**
     * Confirm dialog opened by back(); confirming deletes the recording and goes back.
     */
    private AlertDialog mAlertDlg;

    /**
     * 摄像头ID
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * 录制的视频对象
     */
    private MediaObject mMediaObject;
    /**
     * 是否正在录制
     */
    private volatile boolean mPressedStatus;
    /**
     * 是否正在转码
     */
    private volatile boolean mStartEncoding;
    /**
     * 录制对象
     */
    private CameraPreviewBackup mMediaRecorder;

    private FilterAdapter mAdapter;
    /**
     * True until the first delayed setup is scheduled; every later setup runs at once.
     */
    private volatile boolean mInit = true;

    /**
     * Video errors are only logged; audio errors are also shown to the user as a toast.
     */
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

    /**
     * One instance for the fragment's life; onDestroy removes all its pending messages and
     * runnables.
     */
    private RecordHandler mHandler = new RecordHandler(this);

    /**
     * Static, holding the fragment only weakly, so queued messages don't keep a destroyed fragment
     * alive.
     */
    private static class RecordHandler extends Handler {
        private WeakReference<RecordLiveVideoFragment> fragmentRef;

        private RecordHandler(RecordLiveVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordLiveVideoFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case HANDLE_INVALIDATE_PROGRESS:
                    //更新进度
                    if (fragment.mMediaObject != null && !fragment.getActivity().isFinishing()) {
                        if (fragment.mProgressView != null) {
                            fragment.mProgressView.invalidate();
                        }

                        // Posts itself again every 30 ms only while the button is held, so the
                        // redraws end on their own once stopRecord clears mPressedStatus.
                        if (fragment.mPressedStatus)
                            sendEmptyMessageDelayed(HANDLE_INVALIDATE_PROGRESS, 30);
                    }
                    break;

                // Posted by startRecord to fire when the time left before 15 s runs out; it stops
                // and then starts transcoding.
                case HANDLE_STOP_RECORD:
                    //强制结束录制
                    fragment.stopRecord();
                    fragment.nextStep();
                    break;

                case HANDLE_SHOW_TIPS:
                    //检查录制时长
                    if (fragment.mMediaRecorder != null && !fragment.getActivity().isFinishing()) {
                        // checkStatus also shows or hides the next-step button for the current
                        // duration.
                        int duration = fragment.checkStatus();
                        if (fragment.mPressedStatus) {
                            long delay;
                            // Polls every 200 ms below the maximum and every 500 ms once it is
                            // reached; at 15000 ms, for example, the poll slows to 500 ms.
                            if (duration < RECORD_TIME_MAX) {
                                delay = 200;
                            } else {
                                delay = 500;
                            }
                            sendEmptyMessageDelayed(HANDLE_SHOW_TIPS, delay);
                        }
                    }
                    break;
            }
        }
    }
    
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The release runs on its own thread to keep it off the UI thread, but the constructor
            // runs here, on the UI thread.
            if (position == PHOTO_POSITION)
                new ReleaseThread().start();
        }
    };

    public static RecordLiveVideoFragment newInstance() {
        return new RecordLiveVideoFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_record_live_video;
    }

    @Override
    protected void initWidget() {
        // Sets the header, sizes the container from the screen width, registers the page listener,
        // builds the views and filter list, then sets up the recorder.
        mHeaderTitle.setText(R.string.record_video);
        mTitleRight.setText(R.string.next_step);
        mTitleRight.setVisibility(View.INVISIBLE);

        DisplayUtil.setWidgetByScreenWidth(getContext(), mVideoContainer);

        mHomeActivity = (LiveUploadHomeActivity) getActivity();
        mHomeActivity.addOnPageChangeListener(mOnPageChangeListener);
        resetWidgetHeight(mVideoContainer);

        initView();

        if (mInit) {
            // 延迟初始化摄像头
            long initCameraDelay = mHomeActivity.getShowAlbum() ? INIT_CAMERA_DELAY_LONG : INIT_CAMERA_DELAY_SHORT;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpRecorder();
                }
            }, initCameraDelay);

            mInit = false;
        } else {
            setUpRecorder();
        }
    }

    /**
     * Keeps the camera id from the CountEvent that switchCamera posts, so initMediaRecorder opens
     * the same camera when it builds the next recorder.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSwitchCamera(CountEvent event) {
        mCameraId = event.count;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; events posted while the fragment is stopped
        // are not delivered to it.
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
        // Drops pending progress, stop and poll messages, and any delayed setup, before the
        // recorder is released.
        mHandler.removeCallbacksAndMessages(null);
        releaseRecorder();
    }

    /**
     * Empty hook; the calls with the container and the preview have no effect.
     */
    public void resetWidgetHeight(View view) {
    }

    /**
     * A released recorder is rebuilt; an existing one only has the preview surface reattached and
     * its preview restarted.
     */
    private void setUpRecorder() {
        if (null == mMediaRecorder) {
            initMediaRecorder();
        } else {
            mMediaRecorder.setSurfaceHolder(mRecordPreview.getHolder());
            mMediaRecorder.startPreview();
        }

        // Updates the next-step button for whatever duration the media object already holds.
        checkStatus();
    }

    private class ReleaseThread extends Thread {
        private final CameraPreviewBackup mRecorder;
        private final MediaObject mObject;

        // Runs on the UI thread (onPageSelected), where the fields are written, so this thread
        // releases only its own snapshot and never a recorder that setUpRecorder has built since.
        ReleaseThread() {
            mRecorder = mMediaRecorder;
            mObject = mMediaObject;
            // With the field null, the touch, flash, switch and next-step handlers do nothing
            // until setUpRecorder builds a new recorder; mMediaObject keeps its reference until
            // initMediaRecorder replaces it.
            mMediaRecorder = null;
            mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
        }

        @Override
        public void run() {
            if (null != mRecorder) {
                mRecorder.release();
            }
            if (null != mObject) {
                mObject.delete();
            }
            // Posted only after the release and the delete, so subscribers are told once the
            // camera has been freed.
            EventBus.getDefault().post(new ReleaseRecorderEvent());
        }
    }

    /**
     * Runs from onDestroy on the UI thread; ReleaseThread releases its own snapshot. The recorder
     * is nulled so that setUpRecorder builds a new one.
     */
    private void releaseRecorder() {
        if (null != mMediaRecorder) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        // The recorded files are deleted, but the field keeps its reference.
        if (null != mMediaObject) {
            mMediaObject.delete();
        }

        // The icon reset is posted to the UI thread, so it runs there whichever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.title_right, R.id.switch_camera_btn, R.id.record_btn,
            R.id.filter_btn, R.id.toggle_flash})
    public void onViewClicked(View view) {
        // record_btn is bound here but has no case, so its clicks do nothing; recording is driven
        // by onTouch.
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
            default:
                break;
        }
    }

    @OnTouch(R.id.record_btn)
    boolean onTouch(View view, MotionEvent event) {
        // Stops the pager from taking a press on the record button as a page swipe.
        mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(true);
        // Without both a recorder and a media object the touch is not consumed and false is
        // returned.
        if (mMediaRecorder != null && mMediaObject != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    // A press first undoes a pending segment deletion if there is one; only when
                    // there is none, and the duration is under 15 s, does recording start.
                    if (!cancelDelete() && mMediaObject.getDuration() < RECORD_TIME_MAX) { //判断是否已经删除了
                        startRecord();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pauseRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // For example, a 60 px drag passes the 50 px threshold; if the finger is then
                    // outside the button's bounds, recording pauses and the pager may swipe again.
                    if (Math.abs(x - mDownX) > MIN_MOVE_DISTANCE || Math.abs(y - mDownY) > MIN_MOVE_DISTANCE) {
                        // Raw screen coordinates are compared against the button's on-screen
                        // position, width and height.
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        if (x < location[0] || x > location[0] + view.getWidth()
                                || y < location[1] || y > location[1] + view.getHeight()) {
                            pauseRecord();
                            mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    break;
            }
            // Consuming every event keeps the MOVE and UP events arriving at this view.
            return true;
        }
        return false;
    }

    private void back() {
        // Asks for confirmation only once more than 1 ms is recorded; otherwise the button does
        // nothing.
        if (null != mMediaObject && mMediaObject.getDuration() > 1) {
            mAlertDlg.show(getString(R.string.give_up_current_video));
        }
    }

    private void nextStep() {
        // mStartEncoding blocks a second transcode while one runs; onPostExecute or onCancelled
        // clears it.
        if (getActivity().isFinishing() || mMediaRecorder == null || mMediaObject == null || mStartEncoding)
            return;
        mStartEncoding = true;
        new TranscodeTask(this).execute();
    }

    private void selectFilter() {
        // The filter list and the record button swap places, so only one of them is shown.
        if (mFilterRecycler.isShown()) {
            mRecordBtn.setVisibility(View.VISIBLE);
            mFilterRecycler.setVisibility(View.GONE);
        } else {
            mRecordBtn.setVisibility(View.GONE);
            mFilterRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void switchCamera() {
        if (mMediaRecorder != null) {
            mMediaRecorder.switchCamera();
            // The id is read back from the recorder rather than worked out here.
            mCameraId = mMediaRecorder.getCameraId();
            mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
            // Shares the new id; this fragment's own onSwitchCamera also receives it while
            // registered.
            EventBus.getDefault().post(new CountEvent(mCameraId));
        }
    }

    private void toggleFlash() {
        if (mMediaRecorder != null) {
            // The icon changes only when the toggle reports success, and it follows the camera's
            // actual flash mode.
            if (mMediaRecorder.toggleFlashMode()) {
                if (Camera.Parameters.FLASH_MODE_OFF.equals(mMediaRecorder.getCamera().getParameters().getFlashMode()))
                    mToggleFlashBtn.setImageResource(R.drawable.camera_flash_off);
                else
                    mToggleFlashBtn.setImageResource(R.drawable.camera_flash_on);
            }
        }
    }

    /**
     * Transcodes on a background thread under a progress dialog, holding the fragment only weakly.
     */
    private static class TranscodeTask extends AsyncTask<Void, Integer, Boolean> {
        private WeakReference<RecordLiveVideoFragment> fragmentRef;

        private TranscodeTask(RecordLiveVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fragmentRef.get().startProgressDialog(R.string.compressing);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            RecordLiveVideoFragment fragment = fragmentRef.get();
            // Transcodes to the media object's own output video path at the screen width.
            return MediaUtils.videoTranscoding(fragment.mMediaObject,
                    fragment.mMediaObject.getOutputVideoPath(),
                    DisplayUtil.getScreenWidth(fragment.getContext()), false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            RecordLiveVideoFragment fragment = fragmentRef.get();
            fragment.stopProgressDialog();
            fragment.mStartEncoding = false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            RecordLiveVideoFragment fragment = fragmentRef.get();
            fragment.stopProgressDialog();
            if (result) {
                // Reuses the fragment's arguments when present and adds the output path under
                // MEDIA_PATH for the preview activity.
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("MEDIA_PATH", fragment.mMediaObject.getOutputVideoPath());
                fragment.startActivity(VideoPreviewActivity.class, bundle);
            } else {
                fragment.showShortToast(fragment.getString(R.string.video_compress_failed));
            }
            fragment.mStartEncoding = false;
        }
    }

    /**
     * 开启录制
     */
    private void startRecord() {
        // The flag is set before any message is posted, so the first run of each loop sees that
        // recording is on.
        mPressedStatus = true;
        if (null != mMediaRecorder) {
            mMediaRecorder.startRecord();
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS);
            // For example, with 4000 ms already recorded the forced stop fires after 11000 ms, so
            // all segments together stop at 15000 ms.
            mHandler.sendEmptyMessageDelayed(HANDLE_STOP_RECORD, RECORD_TIME_MAX - mMediaObject.getDuration());

            // Removing first keeps a single polling loop even when one is still pending.
            mHandler.removeMessages(HANDLE_SHOW_TIPS);
            mHandler.sendEmptyMessage(HANDLE_SHOW_TIPS);
        }
    }

    /**
     * 结束录制
     */
    private void stopRecord() {
        // Clearing the flag ends the progress and polling loops at their next run.
        mPressedStatus = false;

        if (null != mMediaRecorder) {
            mMediaRecorder.stopRecord();
        }

        // Cancels the forced stop so that it cannot end a later segment.
        mHandler.removeMessages(HANDLE_STOP_RECORD);
    }

    private float mDownX;
    private float mDownY;

    private void pauseRecord() {
        // Acts only on an active recording; once the total reaches the maximum, it moves on
        // through the next-step button's click handler.
        if (mPressedStatus) {
            stopRecord();

            if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
                mTitleRight.performClick();
            }
        }
    }

    /**
     * Returns true when the current part was marked for removal, clearing the mark and redrawing;
     * the caller then does not start recording, so that press only undoes the mark.
     */
    private boolean cancelDelete() {
        if (mMediaObject != null) {
            MediaObject.MediaPart part = mMediaObject.getCurrentPart();
            if (part != null) {
                if (part.remove) {
                    part.remove = false;
                    if (mProgressView != null) {
                        mProgressView.invalidate();
                    }
                    return true;
                }
            }
        }

        return false;
    }

    private void initView() {
        // The switch-camera button is shown only when MediaRecorder.e() returns true.
        mSwitchCameraBtn.setVisibility((MediaRecorder.e() ? View.VISIBLE : View.GONE));

        mAlertDlg = new AlertDialog(getActivity());
        mAlertDlg.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // Deletes the recorded files before leaving.
                mMediaObject.delete();
                getActivity().onBackPressed();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mFilterRecycler.setLayoutManager(linearLayoutManager);
        mFilterRecycler.setHasFixedSize(true);
        mAdapter = new FilterAdapter(getContext());
        mFilterRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FilterEffect effect = (FilterEffect) mAdapter.getData(position);
                // The recorder selects the filter by the effect's title; the list then closes.
                mMediaRecorder.setFilter(effect.getTitle());
                mFilterRecycler.setVisibility(View.GONE);
                mRecordBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The list holds the provider's basic filters.
        mAdapter.addDatas(FilterEffectProvider.getInstance().getBasicFilters());
    }

    private void initMediaRecorder() {
        // Builds the recorder for the current camera id at a bit rate of 2048, drawing into the
        // preview view.
        mMediaRecorder = new CameraPreviewBackup();
        mMediaRecorder.setCameraId(mCameraId);
        mMediaRecorder.setOnErrorListener(mOnErrorListener);
        mMediaRecorder.setVideoBitRate(2048);
        mMediaRecorder.setSurfaceHolder(mRecordPreview.getHolder());
        mMediaRecorder.setCameraView(mRecordPreview);
        resetWidgetHeight(mRecordPreview);

        // The current time in milliseconds is both the object's key and the suffix of the path
        // built from com.yixia.camera.e.d().
        String key = String.valueOf(System.currentTimeMillis());
        mMediaObject = mMediaRecorder.createMediaObject(key, com.yixia.camera.e.d() + key);
        if (mMediaObject != null) {
            //设置视频最大时长（毫秒）
            mMediaObject.setMaxDuration(RECORD_TIME_MAX);
            // Preview starts only once the media object exists; otherwise the user gets a toast
            // and the activity finishes.
            mMediaRecorder.startPreview();

            mMediaRecorder.setFilter("");

            // The progress view is bound on the UI thread because setup may run on an
            // event-posting thread.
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
     * 检测时长
     */
    private int checkStatus() {
        // Returns 0, leaving the button unchanged, when the activity is finishing or there is no
        // media object.
        int duration = 0;
        if (!getActivity().isFinishing() && null != mMediaObject) {
            duration = mMediaObject.getDuration();
            // For example, 2500 ms hides the next-step button and 3000 ms shows it.
            if (duration < RECORD_TIME_MIN) {
                mTitleRight.setVisibility(View.INVISIBLE);
            } else {
                mTitleRight.setVisibility(View.VISIBLE);
            }
        }

        return duration;
    }

    @Subscribe
    public void loadRecorder(LoadRecorderEvent event) {
        if (mInit) {
            long initCameraDelay = mHomeActivity.getShowAlbum() ? INIT_CAMERA_DELAY_LONG : INIT_CAMERA_DELAY_SHORT;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpRecorder();
                }
            }, initCameraDelay);

            mInit = false;
        } else {
            setUpRecorder();
        }
    }
}
