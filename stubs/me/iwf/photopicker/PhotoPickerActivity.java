/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), which no registry serves: the picker screen. It
 * lists the images on the device (those the media store knows and those in the DCIM and Pictures
 * folders), newest first, GIFs only when asked for. With a count of one, tapping an image returns
 * it; otherwise up to the count are checked and "完成" returns them. The paths go back in the
 * result Intent under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Gathers paths from the media store and from files up to three folder levels below DCIM and
 * Pictures into a LinkedHashSet, so a path found twice is listed once. It keeps only existing
 * files with an image extension, sorts them by last-modified time, and shows them as plain path
 * text in a ListView, with no thumbnails. In multiple-choice mode, a tap that pushes the checked
 * count above maxCount unchecks that row and shows a toast. "完成" returns the checked paths in list
 * order, which is an empty list when nothing is checked.
 */
public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        paths.addAll(findImages(getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            root.addView(empty);
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, maxCount == 1
                ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice, paths));
        if (maxCount == 1) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    finishWith(Collections.singletonList(paths.get(position)));
                }
            });
        } else {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (list.getCheckedItemCount() > maxCount) {
                        list.setItemChecked(position, false);
                        Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> chosen = new ArrayList<>();
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    for (int i = 0; i < paths.size(); i++) {
                        if (checked.get(i)) {
                            chosen.add(paths.get(i));
                        }
                    }
                    finishWith(chosen);
                }
            });
            root.addView(done);
        }
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void finishWith(List<String> chosen) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(chosen));
        setResult(RESULT_OK, data);
        finish();
    }

    private List<String> findImages(boolean showGif) {
        Set<String> found = new LinkedHashSet<>();
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    found.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            // No media store to ask (or no permission): the folders below are still searched.
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 3);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 3);
        List<File> files = new ArrayList<>();
        for (String path : found) {
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile() && isImage(file.getName(), showGif)) {
                files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> result = new ArrayList<>();
        for (File file : files) {
            result.add(file.getAbsolutePath());
        }
        return result;
    }

    private static void scan(File dir, Set<String> found, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth > 0) {
                    scan(child, found, depth - 1);
                }
            } else {
                found.add(child.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name, boolean showGif) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".gif")) {
            return showGif;
        }
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }
}
