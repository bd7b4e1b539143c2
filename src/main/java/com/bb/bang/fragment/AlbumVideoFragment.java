/*
 * Lists the device's media in a four-column grid and previews the chosen item above it, with
 * images in a cropper view and videos in a texture video view, then routes the user onward when
 * they tap next. A background task fills mMediaInfos and the adapter, then selectDefault previews
 * item 0 and initParentDialog lets the header title filter the grid by folder. Grid taps set
 * mCurrPosition, which nextStep, switchFillMode, the texture callback and the compress task all
 * read to find the current item. For videos, handleView sets mVideoWidth, mVideoHeight and
 * mCropMode, and isCompressed and the transcoding task decide from those fields whether to crop.
 */
package com.bb.bang.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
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

import com.androidadvance.topsnackbar.TSnackbar;
import com.app.bang.R;
import com.bb.bang.activity.LiveUploadHomeActivity;
import com.bb.bang.activity.PhotoFilterActivity;
import com.bb.bang.activity.ReleaseHomeActivity;
import com.bb.bang.activity.VideoPreviewActivity;
import com.bb.bang.adapter.MediaAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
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
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumVideoFragment extends BaseFragment {

    /**
     * Delay in milliseconds before playVideo retries while the video view is in a state it cannot
     * start from.
     */
    private static final long PLAY_VIDEO_DELAY = 100;
    /**
     * Delay in milliseconds before highlighting item 0, giving the grid time to create child
     * views, since setSelection does nothing for a position without a view.
     */
    private static final long SELECTED_DELAY = 200;
    /**
     * Lowest zoom the cropper may use; updateMinZoom clamps its computed value up to this.
     */
    private static final float MIN_ZOOM = 0.5f;

    /**
     * Page indexes of the host view pager, compared against the selected page in
     * mOnPageChangeListener.
     */
    private static final int CURRENT_POSITION = 0;
    private static final int VIDEO_POSITION = 1;

    private static final int VIDEO_SIZE_FILTER = 500 * 1024 * 1024;
    /**
     * 20 MiB, that is 20,971,520 bytes; nextStep rejects videos larger than this.
     */
    private static final int LIVE_VIDEO_SIZE_FILTER = 20 * 1024 * 1024;
    private static final int VIDEO_SIZE_TIPS = 15 * 1024 * 1024;
    /**
     * 5 MiB; transcodeVideo returns the source path untouched for some videos below this size.
     */
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    private static final int MEDIA_SPAN_COUNT = 4; // span count of media recycler grid layout manager

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.crop_container)
    RelativeLayout mCropContainer;
    @BindView(R.id.fill_mode_btn)
    ImageView mFillModeBtn;
    @BindView(R.id.to_camera_btn)
    ImageView mToCameraBtn;
    @BindView(R.id.rotate_btn)
    ImageView mRotateBtn;
    @BindView(R.id.cropper_view)
    CropperView mCropperView;
    @BindView(R.id.media_recycler)
    RecyclerView mMediaRecycler;
    @BindView(R.id.video_view)
    TextureVideoView mVideoView;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    private ParentListDialog mParentDlg;
    /**
     * Index of the folder last picked in the dialog; it starts at 0, so picking index 0 first is
     * ignored.
     */
    private int mParentPosition;
    private List<MediaInfo> mMediaInfos;
    private GridLayoutManager mGridLayoutManager;
    private Handler mHandler = new Handler();
    /**
     * Toggled by switchImageCropMode and reset to false on every newly loaded or rotated image, so
     * the first fill press always fits to center.
     */
    private boolean mIsSnappedToCenter = false;
    /**
     * Adapter index of the item being previewed, read by most actions to fetch the current
     * MediaInfo.
     */
    private int mCurrPosition;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Video crop mode passed to the video view and to MediaUtils.cropVideo; handleView sets it to
     * 0 or 1 and switchVideoCropMode flips it between 1 and 2.
     */
    private int mCropMode = 1;
    private MediaAdapter mAdapter;
    private UploadProgressDialog mUploadProgressDlg;
    private boolean mStartCompressing;
    /**
     * Bitmap currently shown in the cropper; rotateImage works from it and switchOrigin recycles
     * the previous one.
     */
    private Bitmap mOrigin;
    /**
     * Assigned by initCropperView from getActivity, so it is null until initWidget has run that
     * step.
     */
    LiveUploadHomeActivity homeActivity;

    // Mutes the preview while the video page is selected and unmutes it on the current page
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Page changes can arrive when the bound view is not set, hence the null check before
            // muting.
            if (mVideoView != null) {
                if (position == VIDEO_POSITION) {
                    mVideoView.muteVideo(true);
                } else if (position == CURRENT_POSITION) {
                    mVideoView.muteVideo(false);
                }
            }
        }
    };

    public static AlbumVideoFragment newInstance() {
        return new AlbumVideoFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initWidget() {
        mTitleRight.setText(R.string.next_step);
        mToCameraBtn.setVisibility(View.GONE);
        DisplayUtil.setWidgetByScreenWidth(getContext(), mCropContainer);

        initVideoPlayer();
        // initCropperView assigns homeActivity, so it must run before the listener registration
        // and resetWidgetHeight below, which both use it.
        initCropperView();
        initRecyclerView();
        initAppBarLayout();
        homeActivity.addOnPageChangeListener(mOnPageChangeListener);
        mUploadProgressDlg = new UploadProgressDialog(getContext());
        // Overrides the height set by setWidgetByScreenWidth above with a 16:9 box.
        resetWidgetHeight(mCropContainer);
        // Loading starts last so the adapter and dialogs exist by the time results are delivered.
        initData();
    }

    /**
     * Sets the view to screen width by screen width times 9 / 16 in integer math, e.g. 1080 wide
     * gives 9720 / 16 = 607 high.
     */
    public void resetWidgetHeight(View v) {
        int scrrenWidth = DisplayUtil.getScreenWidth(homeActivity) ;
        DisplayUtil.setWidgetLayoutParams(v, scrrenWidth, scrrenWidth* 9 /16);
    }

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
                ((ReleaseHomeActivity)getActivity()).switchAlbum(false);
                break;
            default:
                break;
        }
    }

    /**
     * Images (type 1) are cropped, saved and opened in the filter screen with MEDIA_PATH; videos
     * (type 2) must end in ".mp4" and be at most 20 MiB, and every accepted video ends in
     * startCompress, which opens the preview screen.
     */
    private void nextStep() {
        MediaInfo info = mAdapter.getData(mCurrPosition);
        // Returns early when the adapter has no item at mCurrPosition, for example when the grid
        // is still empty.
        if (info == null) {
            return;
        }
        int type = info.getType();
        if(type == 1){
            try {
                File file = Toolkit.saveBitmap(mCropperView.getCroppedBitmap());
                MediaUtils.scanMediaFile(getContext(), file);
                if (file != null) {
                    String path = file.getAbsolutePath();
                    // The fragment's own arguments bundle is reused when present, so MEDIA_PATH is
                    // written into it.
                    Bundle bundle = getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("MEDIA_PATH", path);
                    startActivity(PhotoFilterActivity.class, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.handle_image_faild);
            }
        }else if(type == 2){
            String path = info.getSrcPath();
            if (isSupport(path)) {
                File file = new File(path);
                // A file of exactly 20 MiB passes this check, e.g. a 25 MiB file shows the
                // too-large tip and stays here.
                if (file.length() > LIVE_VIDEO_SIZE_FILTER) {
                    showTips(getString(R.string.live_video_too_large));
                }else{
                    if(isCompressed(path)){
                        startCompress();
                    }else{
                        // Reads height, width and rotation metadata and releases the retriever
                        // before opening the preview; a file of exactly 20 MiB takes the else
                        // branch, which also calls startCompress.
                        if (file.length() < LIVE_VIDEO_SIZE_FILTER) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(info.getSrcPath());
                            String heightSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String widthSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            startCompress();
                        } else {
                            startCompress();
                        }
                    }
                }
            } else {
                showTips(getString(R.string.not_support_video));
            }
        }
    }

    /**
     * Shows a top snackbar anchored on the app bar, with the primary color as background and white
     * text found by the library's snackbar_text id.
     */
    private void showTips(String message) {
        TSnackbar snackbar = TSnackbar.make(mAppBarLayout, message, 0);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    private void initCropperView() {
        mCropperView.setMinZoom(MIN_ZOOM);
        homeActivity = (LiveUploadHomeActivity) getActivity();
        final ViewPager viewPager = homeActivity.getViewPager();
        CropperImageView cropImageView = (CropperImageView) mCropperView.getChildAt(0);
        // Asks the pager not to intercept touches on the cropper so pan and zoom gestures are not
        // taken as page swipes; returning false lets the cropper still handle the event.
        cropImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                viewPager.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Acts only when the grid has a view for the position; the old highlight is cleared when its
     * view is on screen, and the adapter records the new selection.
     */
    private void setSelection(int position) {
        View child = mGridLayoutManager.findViewByPosition(position);
        if (child != null) {
            int lastPos = mAdapter.getSelectedPosition();
            if (lastPos != position) {
                View lastChild = mGridLayoutManager.findViewByPosition(lastPos);
                if (lastChild != null) lastChild.setSelected(false);
            }
            child.setSelected(true);
            mAdapter.setSelectedPosition(position);
        }
    }

    private void initRecyclerView() {
        mGridLayoutManager = new GridLayoutManager(getContext(), MEDIA_SPAN_COUNT);
        mMediaRecycler.setLayoutManager(mGridLayoutManager);
        mMediaRecycler.setHasFixedSize(true);
        mMediaRecycler.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mAdapter = new MediaAdapter(getContext());
        mMediaRecycler.setAdapter(mAdapter);
        // A tap moves the preview to the item, highlights it and expands the app bar so the
        // preview is visible.
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MediaInfo data = mAdapter.getData(position);
                if (data != null) {
                    mCurrPosition = position;
                    setSelection(position);
                    if (data.getType() == 1) {
                        setImageToCropper(data);
                    } else {
                        setVideoToCropper(data);
                    }
                    mAppBarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mMediaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last vertical scroll delta, used when scrolling stops to tell an upward or still
            // stop from a downward one.
            private int mDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    // Expands the app bar when the grid stops at the very top after an upward
                    // scroll and the content is taller than the viewport, e.g. offset 0, dy -20,
                    // range 3000, extent 1500.
                    if (offset == 0 && mDy <= 0 && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent()) {
                        mAppBarLayout.setExpanded(true, true);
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

    private void initData() {
        new LoadMediaTask(this).execute();
    }

    /**
     * Previews item 0 at once but highlights it after SELECTED_DELAY, because right after
     * notifyDataSetChanged the grid may not have bound a view for it.
     */
    private void selectDefault() {
        MediaInfo info = mAdapter.getData(0);
        if (info != null) {
            if (info.getType() == 1) {
                setImageToCropper(info);
            } else if (info.getType() == 2) {
                setVideoToCropper(info);
            }
            mCurrPosition = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelection(0);
                }
            }, SELECTED_DELAY);
        }
    }

    /**
     * handleView must run first because it sets mCropMode from the video's size before the mode is
     * applied and playback starts.
     */
    private void setVideoToCropper(MediaInfo info) {
        handleView(info);
        mVideoView.setVideoMode(mCropMode);
        playVideo(info.getSrcPath());
    }

    /**
     * Decodes the image scaled to the screen width, sets the zoom limit before showing it, then
     * hands the bitmap to switchOrigin.
     */
    private void setImageToCropper(MediaInfo info) {
        handleView(info);

        int width = DisplayUtil.getScreenWidth(getContext());
        Bitmap bm = MediaUtils.compress(info.getSrcPath(), width, width);
        if (bm != null) {
            updateMinZoom(bm);
            // The cropper gets the new bitmap before switchOrigin recycles the old one, so the
            // view never holds a recycled bitmap.
            mCropperView.setImageBitmap(bm);
            switchOrigin(bm);
            mIsSnappedToCenter = false;
        } else {
            showShortToast(getString(R.string.load_bitmap_error));
        }
    }

    private void switchOrigin(Bitmap bitmap) {
        if (mOrigin != null) {
            mOrigin.recycle();
            mOrigin = null;
        }
        mOrigin = bitmap;
    }

    /**
     * Type 1 shows the cropper with fill and rotate buttons and stops playback; type 2 shows the
     * video view and picks the crop mode from the video's width and height.
     */
    private void handleView(MediaInfo info) {
        int type = info.getType();
        if (type == 1) {
            mVideoView.setVisibility(View.GONE);
            mCropperView.setVisibility(View.VISIBLE);
            mFillModeBtn.setVisibility(View.VISIBLE);
            mRotateBtn.setVisibility(View.VISIBLE);
            mVideoView.stop();
        } else if (type == 2) {
            mVideoView.setVisibility(View.VISIBLE);
            mCropperView.setVisibility(View.GONE);
            mRotateBtn.setVisibility(View.GONE);

            int[] wh = Toolkit.getVideoWH(info.getSrcPath());
            mVideoWidth = wh[0];
            mVideoHeight = wh[1];
            // On API 17 and later, portrait videos (width < height) get the fill button and mode
            // 1, e.g. 720x1280; landscape or square ones such as 1920x1080 get mode 0 and no
            // button; older APIs always use mode 1 without the button.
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
     * Minimum zoom is the screen width over a 3:4 height of the bitmap's width; e.g. width 1080 on
     * a 1080 screen gives 1080 / 1440 = 0.75, while width 2000 gives 1080 / 2666 ≈ 0.41, which is
     * clamped to 0.5.
     */
    private void updateMinZoom(Bitmap bitmap) {
        int origWidth = bitmap.getWidth();

        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int curHeight = origWidth * 4 / 3;
        float minZoom = (float) screenWidth / curHeight;
        minZoom = minZoom < MIN_ZOOM ? MIN_ZOOM : minZoom;
        mCropperView.setMinZoom(minZoom);
    }

    /**
     * Each press turns the current image by a further 90 degrees and recomputes the zoom limit;
     * nothing happens before an image is loaded.
     */
    private void rotateImage() {
        if (mOrigin != null) {
            mOrigin = MediaUtils.rotateBitmap(mOrigin, 90.0f);
            updateMinZoom(mOrigin);
            mCropperView.setImageBitmap(mOrigin);
            mIsSnappedToCenter = false;
        }
    }

    private void switchFillMode() {
        MediaInfo info = mAdapter.getData(mCurrPosition);
        if (info.getType() == 1) {
            switchImageCropMode();
        } else if (info.getType() == 2) {
            switchVideoCropMode();
        }
    }

    /**
     * Alternates fitting and cropping to center; after a load the flag is false, so the first
     * press fits and the next crops.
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
     * Mode 1 becomes 2 and any other mode becomes 1; the texture size is updated so the change
     * shows at once.
     */
    private void switchVideoCropMode() {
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
     * Stops playback when the texture surface goes away and restarts the current video when a new
     * texture is available, since playback needs a surface.
     */
    private void initVideoPlayer() {
        mVideoView.setOnStateChangeListener(new TextureVideoView.OnStateChangeAdapter() {
            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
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
     * Non-mp4 paths show a toast with the extension formatted in; from INIT or RELEASE playback
     * starts at once, from PLAYING it stops and retries, and in any other state it retries every
     * PLAY_VIDEO_DELAY until the view reaches a startable state.
     */
    private void playVideo(final String path) {
        if (!isSupport(path)) {
            String format = String.format(getString(R.string.not_support_video), getVideoType(path));
            showShortToast(format);
        } else {
            if (mVideoView.getState() == TextureVideoView.MediaState.INIT
                    || mVideoView.getState() == TextureVideoView.MediaState.RELEASE) {
                mVideoView.play(path);
            } else if (mVideoView.getState() == TextureVideoView.MediaState.PLAYING) {
                mVideoView.stop();
                playVideoDelay(path);
            } else {
                playVideoDelay(path);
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
     * Opens the preview screen with the current item's source path as the "video_uri" extra.
     */
    private void startCompress() {
        Intent intent = new Intent(homeActivity, VideoPreviewActivity.class);
        intent.putExtra("video_uri", mAdapter.getData(mCurrPosition).getSrcPath());
        startActivity(intent);
    }

    /**
     * True only for paths inside the record cache directory whose video is square, or whose height
     * is at most 4/3 of the width in mode 2, e.g. 720x960 in mode 2, since 720 * 4 / 3 = 960.
     */
    private boolean isCompressed(String path) {
        boolean isCompressed = false;
        if (path.contains(Toolkit.getRecordCachePath())) {
            if (mVideoWidth == mVideoHeight) {
                isCompressed = true;
            } else if (mVideoHeight <= mVideoWidth * 4 / 3 && mCropMode == 2) {
                isCompressed = true;
            }
        }
        return isCompressed;
    }

    private void initParentDialog() {
        mParentDlg = new ParentListDialog(getContext());
        mParentDlg.setOnParentItemSelected(new ParentListDialog.OnParentItemSelected() {
            @Override
            public void onSelected(int position, String name) {
                if (mParentPosition != position) {
                    mParentPosition = position;
                    if (!TextUtils.isEmpty(name)) {
                        mHeaderTitle.setText(name);
                        filterMedia(name);
                    }
                }
            }
        });
        // Tapping the header title opens the folder list from MediaScanner.folders.
        mHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mParentDlg.show(MediaScanner.folders);
            }
        });
    }

    /**
     * The first fixed name keeps every item, the second only type 1, the third only type 2, and
     * any other name keeps items whose parent equals it; the preview then resets to the first
     * remaining item.
     */
    private void filterMedia(String parentName) {
        mAdapter.clearDatas();

        if (parentName.equals("\u76f8\u518c")) {
            mAdapter.addDatas(mMediaInfos);
        } else if (parentName.equals("\u56fe\u7247")) {
            for (MediaInfo info : mMediaInfos) {
                if (info.getType() == 1) {
                    mAdapter.addData(info);
                }
            }
        } else if (parentName.equals("\u89c6\u9891")) {
            for (MediaInfo info : mMediaInfos) {
                if (info.getType() == 2) {
                    mAdapter.addData(info);
                }
            }
        } else {
            for (MediaInfo info : mMediaInfos) {
                if (parentName.equals(info.getParent())) {
                    mAdapter.addData(info);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        selectDefault();
    }

    /**
     * Dragging the app bar is turned off, and whenever it is fully expanded (offset 0 or more) the
     * grid scrolls so the current item stays in view.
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
     * The app bar's behavior is set during layout, so before the first layout the change waits for
     * a global layout callback that removes itself to run once; API 16 and later use the newer
     * removal method.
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
                mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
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
     * Does nothing when the app bar has no behavior in its coordinator layout parameters.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback callback) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(callback);
        }
    }

    /**
     * Accepts only paths ending in lowercase ".mp4"; e.g. "clip.MP4" is rejected.
     */
    private boolean isSupport(String path) {
        boolean result;
        if (path.endsWith(".mp4")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the text after the last dot, e.g. "/a/clip.avi" gives "avi"; a path with no dot
     * comes back whole, and "." splits to an empty array, giving "".
     */
    private String getVideoType(String path) {
        String[] strings = path.split("\\.");
        if (strings.length != 0) {
            return strings[strings.length - 1];
        }

        return "";
    }

    /**
     * Holds the fragment through a weak reference so the task does not keep it alive; scanning
     * runs in the background and the result is applied on the UI thread by showMedia.
     */
    private static class LoadMediaTask extends AsyncTask<Void, Void, List<MediaInfo>> {

        private WeakReference<AlbumVideoFragment> fragmentRef;

        private LoadMediaTask(AlbumVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fragmentRef.get().startProgressDialog();
        }

        @Override
        protected List<MediaInfo> doInBackground(Void... voids) {
            return loadMedia(voids);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            fragmentRef.get().stopProgressDialog();
        }

        @Override
        protected void onPostExecute(List<MediaInfo> mediaInfos) {
            showMedia(mediaInfos);
        }

        protected List<MediaInfo> loadMedia(Void... voids) {
            AlbumVideoFragment fragment = fragmentRef.get();
            List<MediaInfo> infos = MediaScanner.getVideoList(fragment.getContext());
            return infos;
        }

        /**
         * Returns if the fragment is gone; an empty result stops the progress dialog but leaves
         * the grid empty and builds no folder dialog.
         */
        protected void showMedia(List<MediaInfo> mediaInfos) {
            super.onPostExecute(mediaInfos);
            AlbumVideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.stopProgressDialog();
            if (!Toolkit.isEmpty(mediaInfos)) {
                fragment.mMediaInfos = mediaInfos;
                fragment.mAdapter.addDatas(mediaInfos);
                fragment.mAdapter.notifyDataSetChanged();
                // The adapter is filled before selectDefault reads item 0, and the folder dialog
                // is built after mMediaInfos is set because filtering reads that list.
                fragment.selectDefault();
                fragment.initParentDialog();
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, transcodes the current video in the
     * background, then hands the resulting path to handleResult.
     */
    private static class CompressVideoTask extends AsyncTask<Void,Integer,String> {

        private WeakReference<AlbumVideoFragment> fragmentRef;

        private CompressVideoTask(AlbumVideoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AlbumVideoFragment fragment = fragmentRef.get();
            fragment.mUploadProgressDlg.setCancelable(false);
            fragment.mUploadProgressDlg.show(R.string.compressing);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return transcodeVideo(voids);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AlbumVideoFragment fragment = fragmentRef.get();
            fragment.mStartCompressing = false;
        }

        @Override
        protected void onPostExecute(String path) {
            handleResult(path);
        }

        /**
         * On API 17 and later, returns the source for landscape or square videos of at most 5 MiB,
         * for videos at most 4/3 tall in mode 2 below 5 MiB, or for paths isCompressed accepts;
         * otherwise it crops into a new file, e.g. a 4 MiB 1920x1080 clip is returned as is while
         * a 4 MiB 1080x1920 clip in mode 1 is cropped.
         */
        protected String transcodeVideo(Void... voids) {
            AlbumVideoFragment fragment = fragmentRef.get();
            boolean compressSucceed;
            MediaInfo info = fragment.mAdapter.getData(fragment.mCurrPosition);
            File data = new File(info.getSrcPath());
            String uri;
            // Output goes to the record cache directory, named from Toolkit.getStringToday with a
            // ".mp4" suffix.
            String destPath = Toolkit.getRecordCachePath() + Toolkit.getStringToday() + ".mp4";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (fragment.mVideoWidth >= fragment.mVideoHeight && data.length() <= MAX_FILE_SIZE) {
                    return info.getSrcPath();
                }
                if (fragment.mVideoHeight <= fragment.mVideoWidth * 4 / 3 &&
                        fragment.mCropMode == 2 && data.length() < MAX_FILE_SIZE) {
                    return info.getSrcPath();
                }

                uri = info.getSrcPath();
                if (fragment.isCompressed(uri)) {
                    return uri;
                }

                compressSucceed = MediaUtils.cropVideo(
                        uri, destPath, fragment.mCropMode, fragment.mVideoWidth, fragment.mVideoHeight);
                if (compressSucceed) {
                    waitForTranscode(uri);
                }

                // Returns the new file, after adding it to the media store, only if cropping
                // succeeded, the task was not cancelled and the activity is still alive; otherwise
                // the method falls through to null.
                if (!(fragment.getActivity() == null) && !fragment.getActivity().isFinishing() &&
                        compressSucceed && !isCancelled()) {
                    MediaUtils.scanMediaFile(fragment.getContext(), new File(destPath));
                    return destPath;
                }
            } else {
                // Below API 17, square videos are returned unchanged and every other size is
                // cropped.
                if (fragment.mVideoWidth != fragment.mVideoHeight) {
                    compressSucceed = MediaUtils.cropVideo(
                            info.getSrcPath(), destPath, fragment.mCropMode, fragment.mVideoWidth, fragment.mVideoHeight);
                    if (compressSucceed) {
                        waitForTranscode(info.getSrcPath());
                    }
                    if (!(fragment.getActivity() == null) && !fragment.getActivity().isFinishing() &&
                            compressSucceed && !isCancelled()) {
                        MediaUtils.scanMediaFile(fragment.getContext(), new File(destPath));
                        return destPath;
                    }
                } else {
                    uri = info.getSrcPath();
                    return uri;
                }
            }
            return null;
        }

        /**
         * Does nothing if the activity is gone or finishing; otherwise it dismisses the dialog and
         * opens the preview with MEDIA_PATH, or shows an error toast for a null or empty path.
         */
        protected void handleResult(String uri) {
            super.onPostExecute(uri);
            AlbumVideoFragment fragment = fragmentRef.get();
            if (!(fragment.getActivity() == null) && !fragment.getActivity().isFinishing()) {
                fragment.mUploadProgressDlg.dismiss();
                if (!TextUtils.isEmpty(uri)) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("MEDIA_PATH", uri);
                    fragment.startActivity(VideoPreviewActivity.class, bundle);
                } else {
                    fragment.showShortToast(fragment.getString(R.string.handle_video_error));
                }
                fragment.mStartCompressing = false;
            }
        }

        // Polls the transcoder once a second and reports progress until it finishes, stalls or is cancelled
        private void waitForTranscode(String uri) {
            AlbumVideoFragment fragment = fragmentRef.get();
            // Progress is the transcoded time over the media duration times 100, e.g. 6200 of
            // 12400 gives 50; the float cast before dividing keeps the fraction.
            int totalTime = Toolkit.getMediaDuration(uri);
            int transTime;
            // Starts at -1 so the first poll can never match it and end the loop early.
            int lastTransTime = -1;
            boolean transSucceed = true;
            fragment.mUploadProgressDlg.updateProgress(0);

            while (transSucceed) {
                SystemClock.sleep(1000);
                transTime = UtilityAdapter.FFmpegVideoGetTransTime(0);
                // A zero duration makes the ratio infinite or NaN; the int cast turns infinity
                // into Integer.MAX_VALUE, which ends the loop, and NaN into 0.
                float progressFloat = (float) transTime / totalTime * 100;
                final int progressInt = (int) progressFloat;
                fragment.mUploadProgressDlg.updateProgress(progressInt);
                // Stops when progress reaches 100, when the transcode time is unchanged since the
                // last poll, or when the task is cancelled. With two polls both reading 12400, the
                // loop ends.
                if (progressInt >= 100 || lastTransTime == transTime || isCancelled()) {
                    transSucceed = false;
                }
                lastTransTime = transTime;
            }
        }
    }
}
