/*
 * Starts the system camera with ACTION_IMAGE_CAPTURE and no output file, so the result carries a
 * bitmap in the "data" extra. That bitmap is saved, passed to MediaUtils.scanMediaFile, and its
 * path goes to PhotoFilterActivity together with this fragment's arguments. initWidget casts the
 * host to ReleaseHomeActivity for the page listener and the album switch, so the fragment must be
 * attached to that activity.
 */
package com.bb.bang.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.bang.R;
import com.bb.bang.activity.PhotoFilterActivity;
import com.bb.bang.activity.ReleaseHomeActivity;
import com.bb.bang.event.LoadRecorderEvent;
import com.bb.bang.utils.MediaUtils;
import com.bb.bang.utils.Toolkit;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布页的拍照页：调起相机拍照，照片存入图片缓存后进入滤镜页；也可切换到相册。
 * 翻到录像页时发出 LoadRecorderEvent，录像页据此打开相机（离开录像页时它释放相机）。
 */
public class TakePhotoFragment extends BaseFragment {

    /**
     * Request code matched in onActivityResult to pick out the camera result.
     */
    private static final int REQUEST_TAKE_PHOTO = 1001;
    /**
     * Pager index of the video page.
     */
    private static final int VIDEO_POSITION = 1;

    public static TakePhotoFragment newInstance() {
        return new TakePhotoFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_take_photo;
    }

    @Override
    protected void initWidget() {
        // One listener for both buttons, which onViewClicked tells apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        mRootView.findViewById(R.id.take_photo_btn).setOnClickListener(listener);
        mRootView.findViewById(R.id.to_album_btn).setOnClickListener(listener);
        ((ReleaseHomeActivity) getActivity()).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only reaching the video page posts an event; selecting other pages posts nothing
                // from here.
                if (position == VIDEO_POSITION) {
                    EventBus.getDefault().post(new LoadRecorderEvent());
                }
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo_btn:
                takePhoto();
                break;
            // Switches the hosting activity to its album view.
            case R.id.to_album_btn:
                ((ReleaseHomeActivity) getActivity()).switchAlbum(true);
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        try {
            // No output URI is given, so the camera returns its image as a Bitmap extra.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            showShortToast(R.string.ownclasses_no_camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled captures and results without extras.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // Writes the bitmap to a file; null means the save failed.
        File file = Toolkit.saveBitmap(photo);
        if (file == null) {
            showShortToast(R.string.handle_image_faild);
            return;
        }
        MediaUtils.scanMediaFile(getContext(), file);
        // 与相册选图相同：带着发布参数进入滤镜页
        Bundle bundle = getArguments();
        // The fragment's own arguments are extended when present, so MEDIA_PATH is added to the
        // same Bundle the fragment was created with.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("MEDIA_PATH", file.getAbsolutePath());
        startActivity(PhotoFilterActivity.class, bundle);
    }
}
