/*
 * Lets the user pick a photo or video from the device in a four-column grid and adjust it in a
 * preview area above the grid before moving on. MediaLoadTask scans media off the main thread,
 * fills the adapter and shows item 0. Each tap then goes through handleView, which swaps between
 * the image cropper and the video view and records the video size and crop mode. The next button
 * either saves the cropped bitmap and opens the filter screen, or runs CompressVideoTask and then
 * opens the video preview. CompressVideoTask reads mCurrPosition, mCropMode and the video size set
 * by the last handleView call.
 */
package com.bb.bang.fragment;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.activity.PhotoFilterActivity;
import com.bb.bang.activity.ReleaseHomeActivity;
import com.bb.bang.activity.VideoPreviewActivity;
import com.bb.bang.adapter.MediaAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.ParentListDialog;
import com.bb.bang.dialog.UploadProgressDialog;
import com.bb.bang.manager.MediaScanner;
import com.bb.bang.model.MediaInfo;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.MediaUtils;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.DividerGridItemDecoration;
import com.bb.bang.widget.TextureVideoView;
import com.fenchtose.nocropper.CropperImageView;
import com.fenchtose.nocropper.CropperView;
import com.orhanobut.logger.Logger;
import com.yixia.camera.UtilityAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 相册
 */
public class AlbumFragment extends BaseFragment {
    /**
     * 默认选中位置，也是取消静音的页面位置
     */
    private static final int CURRENT_POSITION = 0;

    /**
     * 切换到此页面时静音视频
     */
    private static final int VIDEO_POSITION = 1;

    /**
     * 每行显示的个数
     */
    private static final int MEDIA_SPAN_COUNT = 4;

    /**
     * 最小缩放比例
     */
    private static final float MIN_ZOOM = 0.5f;

    /**
     * 播放视频延时
     */
    private static final long PLAY_VIDEO_DELAY = 100;

    /**
     * 默认图片选中延时
     */
    private static final long SELECTED_DELAY = 200;

    /**
     * 默认裁切比例
     */
    private int mCropMode = 1;

    /**
     * 标题，点击选择文件夹
     */
    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    /**
     * 当前选中位置
     */
    private int mCurrPosition;

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.fill_mode_btn)
    ImageView mFillModeBtn;
    @BindView(R.id.to_camera_btn)
    ImageView mToCameraBtn;
    @BindView(R.id.crop_container)
    RelativeLayout mCropContainer;
    @BindView(R.id.cropper_view)
    CropperView mCropperView;
    @BindView(R.id.video_view)
    TextureVideoView mVideoView;

    /**
     * Shown only for images; handleView hides it whenever a video is selected.
     */
    @BindView(R.id.rotate_btn)
    ImageView mRotateBtn;

    /**
     * 媒体列表
     */
    @BindView(R.id.media_recycler)
    RecyclerView mMediaRecycler;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Holds the currently filtered list; every position used in this class, including
     * mCurrPosition, indexes into it rather than into mMediaInfos.
     */
    private MediaAdapter mAdapter;
    /**
     * Built only after the first non-empty load, so the header title has no click action until
     * media exist.
     */
    private ParentListDialog mParentDlg;
    private UploadProgressDialog mUploadProgressDlg;

    /**
     * Set when a compress task starts and cleared when it ends or is cancelled, so repeated taps
     * on next cannot start a second task.
     */
    private boolean mStartCompressing;
    /**
     * Which way the fill button moves an image next: false means the next tap fits the whole
     * image, true means it crops to fill. It is reset to false for each new or rotated image.
     */
    private boolean mIsSnappedToCenter = false;

    /**
     * Created on the main thread, so the delayed selection and the video retry runnables run there
     * too.
     */
    private Handler mHandler = new Handler();

    /**
     * Full unfiltered scan result; filterMedia rebuilds the adapter from it each time a folder is
     * chosen.
     */
    private List<MediaInfo> mMediaInfos;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Index of the last folder picked in the dialog. It starts at 0, so picking index 0 first is
     * treated as no change.
     */
    private int mParentPosition;
    /**
     * Bitmap currently shown in the cropper. It is kept so rotateImage can rotate it and so
     * switchOrigin can recycle it when another image replaces it.
     */
    private Bitmap mOrigin;
    /**
     * Dimensions of the selected video, filled by handleView and read later by isCompressed and by
     * CompressVideoTask on its worker thread.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Byte limits: 500 MB (524288000) rejects a video outright, 15 MB (15728640) brings up a
     * confirm dialog, and 5 MB (5242880) lets a small clip skip cropping.
     */
    private static final int VIDEO_SIZE_FILTER = 500 * 1024 * 1024;
    private static final int VIDEO_SIZE_TIPS = 15 * 1024 * 1024;
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;

    public static AlbumFragment newInstance() {
        AlbumFragment fragment = new AlbumFragment();
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_album;
    }

    /**
     * Order matters: the adapter must exist before initData, because MediaLoadTask writes into it,
     * and the video state listener is set before any video can play.
     */
    @Override
    protected void initWidget() {
        mTitleRight.setText(R.string.next_step);
        DisplayUtil.setWidgetByScreenWidth(getContext(), mCropContainer);
        initVideoPlayer();
        initCropperView();
        initRecyclerView();
        initAppBarLayout();
        ((ReleaseHomeActivity) getActivity()).addOnPageChangeListener(mOnPageChangeListener);
        mUploadProgressDlg = new UploadProgressDialog(getContext());
        initData();
    }

    /**
     * Handles the five header and preview buttons; the camera button asks the host activity to
     * leave album mode.
     */
    @OnClick({R.id.back_btn, R.id.title_right, R.id.fill_mode_btn, R.id.rotate_btn, R.id.to_camera_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().onBackPressed();
                break;
            case R.id.title_right:
                nextStep();
                break;
            case R.id.fill_mode_btn:
                switchFillMode();
                break;
            case R.id.rotate_btn:
                rotateImage();
                break;
            case R.id.to_camera_btn:
                ((ReleaseHomeActivity) getActivity()).switchAlbum(false);
                break;
            default:
                break;
        }
    }

    /**
     * 进入下一步
     */
    private void nextStep() {
        // Works on the item at mCurrPosition in the filtered adapter; a null item, for example
        // when the list is empty, makes the button do nothing.
        MediaInfo info = mAdapter.getData(mCurrPosition);
        if (info == null) {
            return;
        }
        int type = info.getType();
        if (type == 1) {
            // 图片
            try {
                // Saves what the cropper currently shows, not the source file, so pan, zoom and
                // rotation carry into the filter screen. Any exception here ends in a failure
                // toast.
                File file = Toolkit.saveBitmap(mCropperView.getCroppedBitmap());
                MediaUtils.scanMediaFile(getContext(), file);
                if (file != null) {
                    String imagePath = file.getAbsolutePath();
                    // The fragment's own arguments bundle is reused when present, so MEDIA_PATH is
                    // written into it and any extras it already holds travel along.
                    Bundle bundle = getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("MEDIA_PATH", imagePath);
                    startActivity(PhotoFilterActivity.class, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.handle_image_faild);
            }
        } else if (type == 2) {
            // 视频
            String path = info.getSrcPath();
            if (isSupport(path)) {
                File videofile = new File(path);
                // Size checks run in order: over 500 MB is refused; over 15 MB asks first unless
                // isCompressed says no crop is needed; anything else compresses at once. A 20 MB
                // gallery clip, for example, shows the dialog.
                if (videofile.length() > VIDEO_SIZE_FILTER) {
                    showShortToast(R.string.video_too_large);
                } else {
                    if (!isCompressed(path) && videofile.length() > VIDEO_SIZE_TIPS) {
                        AlertDialog dialog = new AlertDialog(getContext());
                        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                            @Override
                            public void confirm() {
                                startCompress();
                            }
                        });
                        dialog.show(R.string.large_file_tips);
                    } else {
                        startCompress();
                    }
                }
            } else {
                // For a path ending in .mov the message names mov, taken from the text after the
                // last dot.
                showShortToast(String.format(getString(R.string.not_support_video), getVideoType(path)));
            }
        }
    }

    /**
     * 初始化Cropper
     */
    private void initCropperView() {
        // Starting floor only; updateMinZoom replaces it for each loaded image.
        mCropperView.setMinZoom(MIN_ZOOM);
        final ViewPager viewPager = ((ReleaseHomeActivity) getActivity()).getViewPager();
        ((CropperImageView) mCropperView.getChildAt(0)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the pager from treating drags on the image as page swipes. Returning false
                // still lets the cropper pan and zoom.
                viewPager.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * 选中指定位置的图片
     */
    private void setSelection(int position) {
        // findViewByPosition returns null for items that are not laid out or are off screen. In
        // that case nothing changes, not even the adapter's stored position.
        View view = mGridLayoutManager.findViewByPosition(position);
        if (view != null) {
            // 当前选中Item
            int selPosition = mAdapter.getSelectedPosition();
            // The old highlight is cleared only when its view is currently on screen.
            if (selPosition != position) {
                View selView = mGridLayoutManager.findViewByPosition(selPosition);
                if (selView != null) {
                    selView.setSelected(false);
                }
            }
            view.setSelected(true);
            mAdapter.setSelectedPosition(position);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mGridLayoutManager = new GridLayoutManager(getContext(), MEDIA_SPAN_COUNT);
        mMediaRecycler.setLayoutManager(mGridLayoutManager);
        mMediaRecycler.setHasFixedSize(true);
        mMediaRecycler.addItemDecoration(new DividerGridItemDecoration(getContext()));

        mAdapter = new MediaAdapter(getContext());
        mMediaRecycler.setAdapter(mAdapter);
        // A tap makes the item current, highlights it, loads it into the preview and expands the
        // app bar so the preview comes back into view.
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MediaInfo info = mAdapter.getData(position);
                if (info != null) {
                    mCurrPosition = position;
                    setSelection(position);
                    // Any type other than 1 is handled as a video here, while selectDefault
                    // ignores types other than 1 and 2.
                    if (info.getType() == 1) {
                        setImageToCropper(info);
                    } else {
                        setVideoToCropper(info);
                    }
                    mAppBarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Re-expands the app bar when the grid comes to rest at its very top after movement toward
        // the top. This happens only if the grid content is taller than its viewport.
        mMediaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last vertical delta; 0 or less means the final movement was toward the top.
            private int mDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    if (offset == 0 && mDy <= 0) {
                        int range = recyclerView.computeVerticalScrollRange();
                        int extent = recyclerView.computeVerticalScrollExtent();
                        // range > extent means the grid can scroll at all; with only a few items
                        // the expand is skipped.
                        if (range > extent) {
                            mAppBarLayout.setExpanded(true, true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 加载媒体
     */
    private void initData() {
        // Runs asynchronously; the grid stays empty until onPostExecute fills it.
        new MediaLoadTask(this).execute();
    }

    /**
     * 设置选中时的默认媒体信息显示在裁切框内
     */
    private void selectDefault() {
        // Previews the first item of the current list at once and highlights it 200 ms later.
        // setSelection needs the item's view, which does not exist until the grid has laid out the
        // new data.
        MediaInfo info = mAdapter.getData(CURRENT_POSITION);
        if (info != null) {
            if (info.getType() == 1) {
                setImageToCropper(info);
            } else if (info.getType() == 2) {
                setVideoToCropper(info);
            }
            mCurrPosition = CURRENT_POSITION;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelection(CURRENT_POSITION);
                }
            }, SELECTED_DELAY);
        }
    }

    /**
     * handleView runs first because it sets mCropMode from the video's width and height before the
     * view mode is applied and playback starts.
     */
    private void setVideoToCropper(final MediaInfo info) {
        handleView(info);
        mVideoView.setVideoMode(mCropMode);
        playVideo(info.getSrcPath());
    }

    /**
     * 设置图片到裁切框
     */
    private void setImageToCropper(final MediaInfo info) {
        handleView(info);
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // Decodes the file scaled against the screen width in both directions. A null result only
        // shows a toast and leaves the previous image in the cropper.
        Bitmap originBitmap = MediaUtils.compress(info.getSrcPath(), screenWidth, screenWidth);
        if (originBitmap != null) {
            updateMinZoom(originBitmap);
            mCropperView.setImageBitmap(originBitmap);
            // The previous bitmap is recycled here, after the cropper has already been given the
            // new one.
            switchOrigin(originBitmap);
            mIsSnappedToCenter = false;
        } else {
            showShortToast(getString(R.string.load_bitmap_error));
        }
    }

    /**
     * Keeps one source bitmap for the cropper by recycling the prior one before storing the new
     * one.
     */
    private void switchOrigin(Bitmap origin) {
        if (mOrigin != null) {
            mOrigin.recycle();
            mOrigin = null;
        }
        mOrigin = origin;
    }

    /**
     * Switches the preview to the cropper for type 1 and to the video view for type 2; other types
     * change nothing.
     */
    private void handleView(MediaInfo info) {
        int type = info.getType();
        if (type == 1) {
            mVideoView.setVisibility(View.GONE);
            mCropperView.setVisibility(View.VISIBLE);
            mFillModeBtn.setVisibility(View.VISIBLE);
            mRotateBtn.setVisibility(View.VISIBLE);
            // Stops a previously selected video so it does not keep playing while hidden.
            mVideoView.stop();
        } else if (type == 2) {
            mVideoView.setVisibility(View.VISIBLE);
            mCropperView.setVisibility(View.GONE);
            mRotateBtn.setVisibility(View.GONE);
            // 获取视频宽高
            int[] wh = Toolkit.getVideoWH(info.getSrcPath());
            mVideoWidth = wh[0];
            mVideoHeight = wh[1];
            // On API 17 and above, a portrait clip such as 720x1280 gets mode 1 and the fill
            // button. A landscape or square clip such as 1280x720 gets mode 0 with the button
            // hidden. Below API 17 the mode is always 1 and the button is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mVideoWidth < mVideoHeight) {
                    mFillModeBtn.setVisibility(View.VISIBLE);
                    mCropMode = 1;
                } else {
                    mFillModeBtn.setVisibility(View.GONE);
                    mCropMode = 0;
                }
            } else {
                mFillModeBtn.setVisibility(View.GONE);
                mCropMode = 1;
            }
        }
    }

    /**
     * Lets the image shrink until its width times 4/3 fits the screen width, but never below
     * MIN_ZOOM. With a 1080-pixel screen and a 1080-pixel-wide image the floor is 1080/1440 =
     * 0.75; a 3000-pixel-wide image gives 1080/4000 = 0.27, raised to 0.5.
     */
    private void updateMinZoom(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // imageWidth * 4 / 3 is integer arithmetic, so the product is truncated before the float
        // division.
        float widthZoom = (float) screenWidth / (imageWidth * 4 / 3);

        if (widthZoom < MIN_ZOOM) {
            widthZoom = MIN_ZOOM;
        }
        mCropperView.setMinZoom(widthZoom);
    }

    /**
     * Each tap turns the held bitmap a further 90 degrees and recomputes the zoom floor, because
     * the width changes whenever width and height differ. Does nothing before an image has loaded.
     */
    private void rotateImage() {
        if (mOrigin != null) {
            mOrigin = MediaUtils.rotateBitmap(mOrigin, 90);
            updateMinZoom(mOrigin);
            mCropperView.setImageBitmap(mOrigin);
            mIsSnappedToCenter = false;
        }
    }

    /**
     * Dispatches on the current item's type; handleView makes the button visible only for images
     * and for portrait videos.
     */
    private void switchFillMode() {
        MediaInfo info = mAdapter.getData(mCurrPosition);
        if (info.getType() == 1) {
            // 切换图片
            switchImageCropMode();
        } else if (info.getType() == 2) {
            // 切换视频
            switchVideoCropMode();
        }
    }

    /**
     * Alternates fit and crop; since each new image resets the flag to false, the first tap fits
     * the whole image.
     */
    private void switchImageCropMode() {
        if (mIsSnappedToCenter) {
            mCropperView.cropToCenter();
        } else {
            mCropperView.fitToCenter();
        }
        mIsSnappedToCenter = !mIsSnappedToCenter;
    }

    /**
     * 切换视频显示比例
     */
    private void switchVideoCropMode() {
        // Flips between modes 1 and 2, and from mode 0 goes to 1. The new mode is stored for later
        // cropping and applied to the view's size right away.
        if (mVideoView != null) {
            if (mCropMode == 1) {
                mCropMode = 2;
            } else {
                mCropMode = 1;
            }
            mVideoView.setVideoMode(mCropMode);
            mVideoView.updateTextureViewSize(mCropMode);
        }
    }

    /**
     * Ties playback to the texture's lifetime. Playback stops when the surface is destroyed, and
     * the current item restarts when a new surface becomes available, provided that item is a
     * video.
     */
    private void initVideoPlayer() {
        mVideoView.setOnStateChangeListener(new TextureVideoView.OnStateChangeAdapter() {

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                mVideoView.stop();
            }

            @Override
            public void onTextureViewAvailable() {
                super.onTextureViewAvailable();
                if (mAdapter != null) {
                    MediaInfo info = mAdapter.getData(mCurrPosition);
                    if (info != null && info.getType() == 2) {
                        playVideo(info.getSrcPath());
                        Logger.d(info);
                    }
                }
            }
        });
    }

    /**
     * Reacts to the host pager: page 1 mutes the preview and page 0 unmutes it; any other page
     * leaves the sound as it is.
     */
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (mVideoView != null) {
                if (position == VIDEO_POSITION) {
                    mVideoView.muteVideo(true);
                } else if (position == CURRENT_POSITION) {
                    mVideoView.muteVideo(false);
                }
            }
        }
    };

    /**
     * Starts playback only from INIT or RELEASE. From PLAYING it stops first, and from any other
     * state it just waits. Either way it calls itself again every 100 ms until the view reaches a
     * startable state.
     */
    private void playVideo(String path) {
        if (!isSupport(path)) {
            showShortToast(String.format(getString(R.string.not_support_video), getVideoType(path)));
        } else {
            if (mVideoView.getState() == TextureVideoView.MediaState.INIT
                    || mVideoView.getState() == TextureVideoView.MediaState.RELEASE) {
                mVideoView.play(path);
            } else {
                if (mVideoView.getState() == TextureVideoView.MediaState.PLAYING) {
                    mVideoView.stop();
                    playVideoDelay(path);
                } else {
                    playVideoDelay(path);
                }
            }
        }
    }

    private void playVideoDelay(final String path) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVideo(path);
            }
        }, PLAY_VIDEO_DELAY);
    }

    /**
     * The flag is raised on the main thread before the task starts, so a second tap is ignored
     * until the task finishes or is cancelled.
     */
    private void startCompress() {
        if (!getActivity().isFinishing() && !mStartCompressing) {
            mStartCompressing = true;
            new CompressVideoTask(this).execute();
        }
    }


    /**
     * Treats a file under the record cache path as already processed when it is square, or in mode
     * 2 when its height is at most 4/3 of its width. A cached 720x960 clip in mode 2 passes, since
     * 960 <= 720*4/3 = 960. Files outside that path always return false.
     */
    private boolean isCompressed(String path) {
        if (path.contains(Toolkit.getRecordCachePath())) {
            if (mVideoWidth == mVideoHeight) {
                return true;
            }
            if (mVideoHeight <= mVideoWidth * 4 / 3 && mCropMode == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a pick that differs from the last folder index and has a non-empty name updates the
     * title and refilters the grid.
     */
    private void initParentDialog() {
        mParentDlg = new ParentListDialog(getContext());
        mParentDlg.setOnParentItemSelected(new ParentListDialog.OnParentItemSelected() {
            @Override
            public void onSelected(int position, String parent) {
                if (mParentPosition != position) {
                    mParentPosition = position;
                    if (!TextUtils.isEmpty(parent)) {
                        mHeaderTitle.setText(parent);
                        filterMedia(parent);
                    }
                }
            }
        });
        mHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists MediaScanner.folders as it is at the moment of the tap.
                mParentDlg.show(MediaScanner.folders);
            }
        });
    }

    /**
     * Rebuilds the adapter from the full mMediaInfos. The first escaped name keeps every item, the
     * second keeps type 1 items, the third keeps type 2 items, and any other name keeps items
     * whose parent equals it. The selection then resets to position 0.
     */
    private void filterMedia(String parent) {
        mAdapter.clearDatas();
        if (parent.equals("\u76f8\u518c")) {
            mAdapter.addDatas(mMediaInfos);
        } else if (parent.equals("\u56fe\u7247")) {
            for (MediaInfo info : mMediaInfos) {
                if (info.getType() == 1) {
                    mAdapter.addData(info);
                }
            }
        } else if (parent.equals("\u89c6\u9891")) {
            for (MediaInfo info : mMediaInfos) {
                if (info.getType() == 2) {
                    mAdapter.addData(info);
                }
            }
        } else {
            for (MediaInfo info : mMediaInfos) {
                if (parent.equals(info.getParent())) {
                    mAdapter.addData(info);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        selectDefault();
    }

    /**
     * Dragging the bar itself is disabled. Whenever the bar is fully expanded (offset 0), the grid
     * scrolls so the current item is on screen.
     */
    private void initAppBarLayout() {
        forbidAppBarScroll(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mGridLayoutManager.scrollToPosition(mCurrPosition);
                }
            }
        });
    }

    /**
     * The drag callback goes on the layout's Behavior. If the bar is not yet laid out, the change
     * waits for the first global layout, and the listener then removes itself so it fires once.
     */
    private void forbidAppBarScroll(boolean forbid) {
        if (forbid) {
            if (ViewCompat.isLaidOut(mAppBarLayout)) {
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older versions need the
                        // deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                });
            }
        } else {
            if (ViewCompat.isLaidOut(mAppBarLayout)) {
                setAppBarDragCallback(null);
            } else {
                mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(null);
                    }
                });
            }
        }
    }

    /**
     * Does nothing when the layout params carry no behavior.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback callback) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(callback);
        }
    }

    /**
     * Case-sensitive suffix check, so clip.MP4 counts as unsupported.
     */
    private boolean isSupport(String path) {
        return path.endsWith(".mp4");
    }

    /**
     * Returns the text after the last dot, for example mp4 for a.b.mp4; a path with no dot comes
     * back whole.
     */
    private String getVideoType(String path) {
        String type = "";
        String[] types = path.split("\\.");
        if (types.length != 0) {
            type = types[types.length - 1];
        }
        return type;
    }

    /**
     * 加载媒体列表
     */
    private static class MediaLoadTask extends AsyncTask<Void, Void, List<MediaInfo>> {

        /**
         * Weak, so a pending task does not keep a closed fragment alive; onPostExecute returns
         * early once the fragment has been collected.
         */
        private WeakReference<AlbumFragment> fragmentRef;

        private MediaLoadTask(AlbumFragment fragment) {
            fragmentRef = new WeakReference<AlbumFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AlbumFragment fragment = fragmentRef.get();
            fragment.startProgressDialog();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AlbumFragment fragment = fragmentRef.get();
            fragment.stopProgressDialog();
        }

        @Override
        protected List<MediaInfo> doInBackground(Void... params) {
            List<MediaInfo> mediaInfos = null;
            AlbumFragment fragment = fragmentRef.get();
            // Runs off the main thread; the scan result goes straight to onPostExecute.
            mediaInfos = MediaScanner.getMediaList(fragment.getContext());
            return mediaInfos;
        }

        @Override
        protected void onPostExecute(List<MediaInfo> mediaInfos) {
            super.onPostExecute(mediaInfos);
            AlbumFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.stopProgressDialog();
            // A null or empty scan leaves the grid empty and the folder dialog unbuilt.
            if (!Toolkit.isEmpty(mediaInfos)) {
                fragment.mMediaInfos = mediaInfos;
                fragment.mAdapter.addDatas(mediaInfos);
                fragment.mAdapter.notifyDataSetChanged();
                fragment.selectDefault();
                // Built after mMediaInfos is set, since folder picks lead to filterMedia, which
                // reads it.
                fragment.initParentDialog();
            }
        }
    }

    /**
     * 压缩并裁切视频
     */
    private static class CompressVideoTask extends AsyncTask<Void, Integer, String> {

        /**
         * Weak for the same reason as in MediaLoadTask.
         */
        private WeakReference<AlbumFragment> fragmentRef;

        private CompressVideoTask(AlbumFragment fragment) {
            fragmentRef = new WeakReference<AlbumFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AlbumFragment fragment = fragmentRef.get();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            fragment.mUploadProgressDlg.setCancelable(false);
            fragment.mUploadProgressDlg.show(R.string.compressing);
        }

        @Override
        protected String doInBackground(Void... params) {
            String dstPath = null;
            AlbumFragment fragment = fragmentRef.get();
            // Reads fragment state from the worker thread: the item, size and mode are those left
            // by the last selection and toggle.
            MediaInfo info = fragment.mAdapter.getData(fragment.mCurrPosition);
            File file = new File(info.getSrcPath());
            // Output goes to the record cache directory, which isCompressed later recognises,
            // under a name from Toolkit.getStringToday.
            String dstFile = Toolkit.getRecordCachePath() + Toolkit.getStringToday() + ".mp4";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Two pass-through cases skip cropping: a landscape or square clip up to 5 MB, or
                // mode 2 with height at most 4/3 of width under 5 MB. A 1280x720 clip of 4 MB, for
                // example, is used as is.
                if (fragment.mVideoWidth >= fragment.mVideoHeight && file.length() <= MAX_FILE_SIZE) {
                    dstPath = info.getSrcPath();
                    return dstPath;
                }
                if ((fragment.mVideoHeight <= fragment.mVideoWidth * 4 / 3)
                        && fragment.mCropMode == 2
                        && file.length() < MAX_FILE_SIZE) {
                    dstPath = info.getSrcPath();
                    return dstPath;
                }
                String srcFile = info.getSrcPath();
                if (fragment.isCompressed(srcFile)) {
                    dstPath = srcFile;
                } else {
                    // Crops with the current mode and dimensions; progress is tracked only if the
                    // call reports success.
                    boolean result = MediaUtils.cropVideo(srcFile, dstFile, fragment.mCropMode, fragment.mVideoWidth, fragment.mVideoHeight);
                    if (result) {
                        trackTranscodeProgress(srcFile);
                    }
                    // The new file is scanned and returned only if the activity is still alive and
                    // the task was not cancelled; otherwise null is returned and onPostExecute
                    // shows the error toast.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                            && result && !isCancelled()) {
                        MediaUtils.scanMediaFile(fragment.getContext(), new File(dstFile));
                        dstPath = dstFile;
                    }
                }
            } else {
                // Below API 17 only square clips skip cropping.
                if (fragment.mVideoWidth == fragment.mVideoHeight) {
                    dstPath = info.getSrcPath();
                    return dstPath;
                }
                boolean result = MediaUtils.cropVideo(info.getSrcPath(), dstFile, fragment.mCropMode, fragment.mVideoWidth, fragment.mVideoHeight);
                if (result) {
                    trackTranscodeProgress(info.getSrcPath());
                }
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                        && result && !isCancelled()) {
                    MediaUtils.scanMediaFile(fragment.getContext(), new File(dstFile));
                    dstPath = dstFile;
                }
            }
            return dstPath;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AlbumFragment fragment = fragmentRef.get();
            fragment.mStartCompressing = false;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AlbumFragment fragment = fragmentRef.get();
            // When the activity is gone or finishing, the result is dropped without opening
            // anything.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.mUploadProgressDlg.dismiss();
                // An empty path means cropping failed, was cancelled or the activity was
                // finishing.
                if (!TextUtils.isEmpty(s)) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("MEDIA_PATH", s);
                    fragment.startActivity(VideoPreviewActivity.class, bundle);
                } else {
                    fragment.showShortToast(fragment.getString(R.string.handle_video_error));
                }
                fragment.mStartCompressing = false;
            }
        }

        /**
         * 轮询转码进度，直到完成、停滞或取消
         */
        private void trackTranscodeProgress(String path) {
            AlbumFragment fragment = fragmentRef.get();
            // Progress is the transcoder's reported time divided by this source duration.
            int duration = Toolkit.getMediaDuration(path);
            boolean compressing = true;

            // Starts at -1 so the first poll is not compared with a real earlier time.
            int last = -1;
            // Resets the bar to 0 before the first poll.
            fragment.mUploadProgressDlg.updateProgress(0);
            while (compressing) {
                // Blocks this worker thread for one second per poll.
                SystemClock.sleep(1000);
                int time = UtilityAdapter.FFmpegVideoGetTransTime(0);
                // With duration 30000 and time 15000 this gives 50.
                int progress = (int) (((float) time / (float) duration) * 100);
                fragment.mUploadProgressDlg.updateProgress(progress);
                // Polling stops when the percentage reaches 100, on cancel, or when the
                // reported time is the same as the previous poll. For example, with duration
                // 30500 and two polls both returning 30200, last equals time, so the loop ends at
                // 99 percent.
                if (progress >= 100 || last == time || isCancelled()) {
                    compressing = false;
                }
                last = time;
            }
        }
    }

}
