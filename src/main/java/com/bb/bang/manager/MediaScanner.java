/*
 * Queries Android's MediaStore files table on external storage for images and videos, newest id
 * first, and turns each row into a MediaInfo. A row is kept only when its file exists on disk.
 * That check also stores the file's parent folder name on the MediaInfo and adds the name to the
 * shared static folders list. The list starts with three fixed names, grows across calls and is
 * never cleared here. getMediaList and getVideoList follow the same steps and differ only in their
 * selection.
 */
package com.bb.bang.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.bb.bang.model.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Media文件扫描类
 */
public class MediaScanner {

    /**
     * mediastore系统中父目录分隔符
     */
    private static final String PATH_SEPARATOR = "/";

    public static final String ALBUM_FOLDER = "相册";
    public static final String IMAGE_FOLDER = "图片";
    public static final String VIDEO_FOLDER = "视频";

    /**
     * Seeded by the static block with the three fixed names; resolveFolder appends each new parent
     * folder name it meets, with duplicates skipped.
     */
    public static List<String> folders = new ArrayList<>();

    static {
        folders.add(ALBUM_FOLDER);
        folders.add(IMAGE_FOLDER);
        folders.add(VIDEO_FOLDER);

    }

    /**
     * Returns null when context is null, an immutable empty list when the query gives no cursor,
     * and otherwise a new ArrayList of the rows that passed isValidMedia.
     */
    public static  List<MediaInfo> getMediaList(Context context){
        List<MediaInfo> mediaList = null;
        if (context != null) {
            // 媒体文档提供者
            ContentResolver cr = context.getContentResolver();
            // 媒体信息
            String[] projection = new String[] {
                    BaseColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE
            };
            // 选择条件
            String selection = "media_type=1 OR media_type=3";

            // 排序方式
            String sortOrder = BaseColumns._ID + " DESC";
            // 查询文件系统
            Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), projection,
                    selection, null, sortOrder);
            // Collections.emptyList() cannot be added to, unlike the ArrayList returned in the
            // normal case.
            if (cursor == null) {
                mediaList = Collections.emptyList();
            } else {
                try {
                    mediaList = new ArrayList<MediaInfo>();
                    // Indexes are resolved once before the loop; all three columns are in the
                    // projection, so each lookup finds its column.
                    final int mediaIdIndex = cursor.getColumnIndex(BaseColumns._ID);
                    final int mediaFileIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    final int mediaTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    while (cursor.moveToNext()) {
                        final int mediaType = cursor.getInt(mediaTypeIndex);
                        final int mediaId = cursor.getInt(mediaIdIndex);
                        final String mediaFile = cursor.getString(mediaFileIndex);
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setMediaId(mediaId);
                        mediaInfo.setType(mediaType);
                        mediaInfo.setSrcPath(mediaFile);
                        // The check can rewrite the type and sets the parent folder before the
                        // item is added.
                        if (isValidMedia(mediaInfo)) {
                            mediaList.add(mediaInfo);
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close();
                }
            }
        }

        // Null only when context was null.
        return mediaList;
    }

    /**
     * Same steps and return cases as getMediaList, but only video rows are selected, so every item
     * returned has type 2 after checkVideo.
     */
    public static List<MediaInfo> getVideoList(Context context) {
        List<MediaInfo> videoList = null;
        if (context != null) {
            // 媒体文档提供者
            ContentResolver cr = context.getContentResolver();
            // 媒体信息
            String[] projection = new String[] {
                    BaseColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE
            };
            // Only media_type 3 rows are requested, whereas getMediaList also asks for 1.
            String selection = "media_type=3";

            // 排序方式
            String sortOrder = BaseColumns._ID + " DESC";
            // 查询文件系统
            Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), projection,
                    selection, null, sortOrder);
            if (cursor == null) {
                videoList = Collections.emptyList();
            } else {
                try {
                    videoList = new ArrayList<>();
                    final int mediaIdIndex = cursor.getColumnIndex(BaseColumns._ID);
                    final int mediaFileIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    final int mediaTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    while (cursor.moveToNext()) {
                        final int mediaType = cursor.getInt(mediaTypeIndex);
                        final int mediaId = cursor.getInt(mediaIdIndex);
                        final String mediaFile = cursor.getString(mediaFileIndex);
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setMediaId(mediaId);
                        mediaInfo.setType(mediaType);
                        mediaInfo.setSrcPath(mediaFile);
                        if (isValidMedia(mediaInfo)) {
                            videoList.add(mediaInfo);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return videoList;

    }


    /**
     * 只保留磁盘上存在的图片和视频
     */
    private static boolean isValidMedia(MediaInfo mediaInfo) {
        // Image rows go to checkImage and video rows to checkVideo; any other type is rejected.
        // Example: a MEDIA_TYPE_VIDEO row whose file exists returns true and leaves the item with
        // type 2.
        return mediaInfo.getType() == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? checkImage(mediaInfo)
                : mediaInfo.getType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? checkVideo(mediaInfo)
                : false;
    }

    private static boolean checkImage(MediaInfo mediaInfo) {
        if (resolveFolder(mediaInfo)) {
            // Writes back the same image type value, so images keep MEDIA_TYPE_IMAGE.
            mediaInfo.setType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            return true;
        }

        return false;
    }


    private static boolean checkVideo(MediaInfo mediaInfo) {
        if (resolveFolder(mediaInfo)) {
            // Videos are stored with type 2 instead of MediaStore's video constant, so code
            // reading these items sees 1 for images and 2 for videos.
            mediaInfo.setType(2);
            return true;
        }
        return false;
    }

    /**
     *
     * @param mediaInfo
     * @return 是否存在
     */
    private static boolean resolveFolder(MediaInfo mediaInfo) {
        // A row without a path cannot be checked on disk, so it is dropped.
        String mediaPath = mediaInfo.getSrcPath();
        if(mediaPath == null) return false;
        File folder = new File(mediaPath);
        // Existence on disk is the only test applied; rows whose files are gone are skipped and
        // get no parent.
        boolean exists = folder.exists();
        if (exists) {
            // 提取文件夹名
            String[] split = folder.getParent().split(PATH_SEPARATOR);
            String name = split[split.length - 1];
            // The contains check keeps each folder name in the list only once.
            if (!folders.contains(name)) {
                folders.add(name);
            }

            // The name is set on the item whether or not it was already in the list.
            mediaInfo.setParent(name);
        }
        return exists;
    }


}
