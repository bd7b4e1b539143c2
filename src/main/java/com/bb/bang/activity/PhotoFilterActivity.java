/*
 * Shows a photo in a GPU-rendered view and lets the user preview filters from a horizontal strip.
 * The photo path comes from the MEDIA_PATH extra. Tapping a strip item marks it selected, records
 * its position and sets that filter on the image view. "Next step" starts SaveImageTask, which
 * runs off the main thread. If a filter other than position 0 is chosen, it captures the filtered
 * image at the photo's own size, saves it and swaps it in for the original. The task then forwards
 * the path to the edit screen and closes this screen and the release home screen.
 */
package com.bb.bang.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.FilterAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.camera.FilterEffectProvider;
import com.bb.bang.camera.GPUImageFilterTools;
import com.bb.bang.model.FilterEffect;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.FileUtils;
import com.bb.bang.utils.MediaUtils;
import com.bb.bang.utils.Toolkit;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * 图片过滤
 */

public class PhotoFilterActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.gpu_image)
    GPUImageView mGpuImageView;
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecycler;

    /**
     * Created as a field initializer, so it posts to the thread that builds the activity, which is
     * the main thread; initData uses it for the delayed first selection.
     */
    private Handler mHandler = new Handler();
    /**
     * Milliseconds to wait before marking the first filter selected, which gives the strip time to
     * lay out its item views.
     */
    private static final long SELECTED_DELAY = 200L;

    private String mPath;
    /**
     * The incoming extras, kept so the same bundle can be passed on to the edit screen together
     * with the result path.
     */
    private Bundle mBundle;
    private FilterAdapter mAdapter;
    private LinearLayoutManager mHorizontalLayoutManager;
    /**
     * Position of the last tapped filter, read from the save task's worker thread; position 0
     * means the photo is passed on unchanged.
     */
    private int mFilterPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_filter;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mHeaderTitle.setText(R.string.img_filter);
        mTitleRight.setText(R.string.next_step);
        DisplayUtil.setWidgetByScreenWidth(this, mGpuImageView);

        mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            mPath = mBundle.getString("MEDIA_PATH");
        }
        mGpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The intent must carry MEDIA_PATH, because the File constructor throws
        // NullPointerException on a null path.
        mGpuImageView.setImage(new File(mPath));

        // The adapter created in initRecyclerView must exist before initData fills it.
        initRecyclerView();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        // Each click starts a new task; the task only holds the activity through a weak reference.
        new SaveImageTask(this).execute();
    }

    /**
     * Static, so the task keeps no hidden reference to the activity; if the activity is collected
     * before the task runs, both the background step and the post step do nothing.
     */
    private static class SaveImageTask extends AsyncTask<Void, Integer, String> {

        private WeakReference<PhotoFilterActivity> activityRef;

        private SaveImageTask(PhotoFilterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            return saveImage(params);
        }

        protected String saveImage(Void[] params) {
            String mediaPath;
            // If the activity is gone, the task returns null, and jumpToEdit then returns early
            // too because the reference is still empty.
            PhotoFilterActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            try {
                if (activity.mFilterPosition != 0) {
                    // The capture uses the source image's width (wh[0]) and height (wh[1]), so the
                    // saved file keeps the original size rather than the on-screen size.
                    int[] wh = Toolkit.getImageWH(activity.mPath);
                    // GPUImageView.capture declares InterruptedException, and that is the only
                    // exception this block handles.
                    Bitmap bitmap = activity.mGpuImageView.capture(wh[0], wh[1]);

                    File file = Toolkit.saveBitmap(bitmap);
                    // On success the filtered file replaces the original: the original is deleted,
                    // the new file is registered with the media scanner, and its path is returned.
                    // On failure the original path is kept and the bitmap is released.
                    if (file != null) {
                        FileUtils.deleteFile(activity.mPath);
                        MediaUtils.scanMediaFile(activity, file);
                        mediaPath = file.getAbsolutePath();
                    } else {
                        mediaPath = activity.mPath;
                        bitmap.recycle();
                    }
                } else {
                    mediaPath = activity.mPath;
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                mediaPath = activity.mPath;
                activity.showShortToast("保存图片出错！");
            }
            return mediaPath;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it can start the next activity.
            jumpToEdit(result);
        }

        protected void jumpToEdit(String result) {
            super.onPostExecute(result);
            PhotoFilterActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The bundle still holds the original extras; the MEDIA_PATH put here overwrites the
            // incoming path with the saved one.
            activity.mBundle.putInt("MEDIA_TYPE", 1);
            activity.mBundle.putString("MEDIA_PATH", result);
            activity.startActivity(ReleaseEditActivity.class, activity.mBundle);
            activity.finish();
            // 结束首页发布界面
            AppManager.getAppManager().finishActivity(ReleaseHomeActivity.class);
        }
    }

    /**
     * set selection function
     *
     * @param position
     */
    private void setSelection(int position) {
        // findViewByPosition returns null for an item that is not laid out, and then nothing
        // changes, not even the adapter's stored selection.
        View itemView = mHorizontalLayoutManager.findViewByPosition(position);
        if (itemView != null) {
            // Only a previous item that is on screen gets deselected directly; an offscreen one is
            // not touched here.
            final int n = mAdapter.getSelectedPosition();
            if (n != position) {
                View itemView1 = mHorizontalLayoutManager.findViewByPosition(n);
                if (itemView1 != null) {
                    itemView1.setSelected(false);
                }
            }
            itemView.setSelected(true);
            mAdapter.setSelectedPosition(position);
        }
    }

    private void initRecyclerView() {
        mHorizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecycler.setLayoutManager(mHorizontalLayoutManager);
        mFilterRecycler.setHasFixedSize(true);

        mAdapter = new FilterAdapter(this);
        mFilterRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recorded before the null check, so a tap on an item with no data still changes
                // what the save task treats as the chosen filter.
                mFilterPosition = position;
                FilterEffect filterEffect = (FilterEffect) mAdapter.getData(position);
                if (filterEffect != null) {
                    setSelection(position);
                    // A new filter instance is built for each tap from the effect's type and
                    // replaces the one on the image view.
                    GPUImageFilter filter = GPUImageFilterTools.createFilterForType(PhotoFilterActivity.this,
                            filterEffect.getType());
                    mGpuImageView.setFilter(filter);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initData() {
        List<FilterEffect> filterEffects = FilterEffectProvider.getInstance().getAcvFilters();
        mAdapter.setPhoto(mPath);
        mAdapter.addDatas(filterEffects);
        mAdapter.notifyDataSetChanged();
        // Item views do not exist right after notifyDataSetChanged, so selecting at once would
        // find no view; after 200 ms position 0 is normally laid out and gets marked.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSelection(0);
            }
        }, SELECTED_DELAY);
    }
}
