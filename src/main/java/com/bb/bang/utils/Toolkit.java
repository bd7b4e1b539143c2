/*
 * Stateless static helpers for dates, numbers, text, device actions, cache paths, bitmaps and
 * media metadata. Cache locations all come from getCacheDir, which prefers external cache, creates
 * the subfolder and ends the path with a separator. That trailing separator is what makes
 * saveBitmap treat a path as a directory and name the file with getStringToday. Media helpers read
 * one key at a time through extractMetadata, which opens and releases its own
 * MediaMetadataRetriever, and parseInt turns missing or non-numeric values into 0. Parse, write
 * and decode failures caught here are logged or swallowed and mapped to fallback values such as
 * the current time, the input string, an empty string or null.
 */
package com.bb.bang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.app.bang.BangApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具：时间、路径、文本、软键盘、媒体信息
 */
public class Toolkit {

    /**
     * A 17-digit pattern down to milliseconds; getStringToday uses it for file names in saveBitmap
     * and getQrcodePath.
     */
    private static final String TODAY_FORMAT = "yyyyMMddHHmmssSSS";

    // ---------------------------------------------------------------- 集合

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    // ---------------------------------------------------------------- 时间

    /**
     * 当前时间的字符串，用作文件名
     */
    public static String getStringToday() {
        // A new SimpleDateFormat is built on every call because that class is not thread-safe, so
        // none of these date helpers share a formatter.
        return new SimpleDateFormat(TODAY_FORMAT, Locale.getDefault()).format(new Date());
    }

    public static String getTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 按格式解析，失败时返回当前时间
     */
    public static Date parseDate(String date, String format) {
        // Null or empty input and unparseable text both fall back to the current time, so callers
        // cannot tell a failure from a real "now".
        if (!TextUtils.isEmpty(date)) {
            try {
                return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 把一种格式的时间串转成另一种格式，无法解析时原样返回
     */
    public static String convertDate(String date, String fromFormat, String toFormat) {
        // Null and empty strings come back unchanged, so a null date stays null.
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            Date d = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 毫秒时间按格式输出（本地时区）
     */
    public static String formatUTC(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(millis));
    }

    /**
     * 当前时间戳（秒）
     */
    public static String getTimeStamp() {
        // Integer division truncates to whole seconds: an epoch value of 1500 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 时间串转时间戳（秒），无法解析时返回空串
     */
    public static String getTimeStamp(String date, String format) {
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            // Milliseconds are truncated to seconds, and a ParseException yields an empty string,
            // not null.
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrTimeStamp() {
        return getTimeStamp();
    }

    /**
     * 一周前的时间戳（秒）
     */
    public static String getLastWeekTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting 7 days through Calendar moves the calendar date in the default time zone and
        // keeps the time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }

    /**
     * 秒时间戳转 "yyyy-MM-dd HH:mm:ss"，日期与时间以一个空格分开
     */
    public static String parseTimeStamp(Integer timeStamp) {
        // Null maps to 0, the epoch; the seconds are a long before multiplying, which avoids the
        // int overflow that seconds * 1000 would hit for current timestamps.
        long seconds = timeStamp == null ? 0 : timeStamp.longValue();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    // ---------------------------------------------------------------- 数字与文本

    public static double formatDouble(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.345 rounds half-up to 2.35 instead
        // of being pulled down by the double's binary form.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String numberFormat(double value, int scale) {
        // toPlainString keeps trailing zeros and avoids exponent notation: (1.5, 2) gives "1.50".
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 取出文字里的数字，没有数字时返回空串
     */
    public static String getNumbers(String content) {
        if (content == null) {
            return "";
        }
        // Only the first run of digits is returned: "ab12cd34" gives "12".
        Matcher matcher = Pattern.compile("\\d+").matcher(content);
        return matcher.find() ? matcher.group(0) : "";
    }

    public static String getColorText(String text, String color) {
        // Produces an HTML font fragment; text and color are inserted exactly as given.
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String getBlueText(String text) {
        return getColorText(text, "#4a90e2");
    }

    public static String getYellowText(String text) {
        return getColorText(text, "#ff9c00");
    }

    /**
     * 去掉地址开头的省份，留下市及以下部分
     */
    public static String extractAddress(String address) {
        if (address == null) {
            return "";
        }
        // Anchored at the start, the lazy 1–8 character prefix may not contain 市县区路街, so only a
        // leading province-level unit is removed: "广东省深圳市南山区" becomes "深圳市南山区".
        Matcher matcher = Pattern.compile("^[^市县区路街]{1,8}?(省|自治区|特别行政区)").matcher(address);
        String result = matcher.find() ? address.substring(matcher.end()) : address;
        // If the address is nothing but the province, the empty remainder is replaced by the full
        // address.
        return result.isEmpty() ? address : result;
    }

    /**
     * 地址最后一段作文件名
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- 设备与系统

    public static String getDeviceSerialNumber(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is preferred; Build.SERIAL is used only when it is null or empty.
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showSoftInput(Context context, View view) {
        // The view takes focus first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        // Only the view's window token is used, so any view attached to the window works.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 释放 ImageView 背景与图片占用的位图
     */
    public static void recycle(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Bitmaps are recycled first, then both references are cleared so the view no longer holds
        // the recycled bitmaps.
        recycleDrawable(imageView.getBackground());
        recycleDrawable(imageView.getDrawable());
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
    }

    private static void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The isRecycled check lets one bitmap serve as both background and image without
            // being recycled twice; drawables that are not BitmapDrawable are left alone.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // ---------------------------------------------------------------- 路径

    private static String getCacheDir(String name) {
        BangApplication app = BangApplication.getAppContext();
        // External cache can be null when external storage is unavailable, so the internal cache
        // directory is the fallback.
        File root = app.getExternalCacheDir();
        if (root == null) {
            root = app.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator marks the result as a directory, which saveBitmap(bitmap, path)
        // checks before generating a file name inside it.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getImgCachePath() {
        return getCacheDir("image");
    }

    public static String getThumbCachePath() {
        return getCacheDir("thumb");
    }

    public static String getRecordCachePath() {
        return getCacheDir("record");
    }

    public static String getAudioCachePath() {
        return getCacheDir("audio");
    }

    public static String getDownloadPath() {
        return getCacheDir("download");
    }

    /**
     * 二维码图片保存位置（相册目录）
     */
    public static String getQrcodePath() {
        // Falls back to the image cache directory when external files storage is unavailable; the
        // file name carries a getStringToday timestamp.
        File dir = BangApplication.getAppContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getImgCachePath());
        }
        dir.mkdirs();
        return new File(dir, "qrcode_" + getStringToday() + ".jpg").getAbsolutePath();
    }

    public static void deleteThumbCache() {
        // listFiles returns null when the directory cannot be listed, hence the check; only its
        // direct entries are deleted.
        File[] files = new File(getThumbCachePath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // ---------------------------------------------------------------- 位图

    /**
     * 保存到图片缓存目录
     */
    public static File saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, getImgCachePath());
    }

    /**
     * 保存为 JPEG。path 是目录（以分隔符结尾或已是目录）时在其中按当前时间命名，否则就是文件路径。
     * 位图为空或写入失败时返回 null。
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        // A trailing separator or an existing directory selects directory mode with a timestamped
        // name; otherwise the path is the file itself and only its parent is created.
        if (path.endsWith(File.separator) || file.isDirectory()) {
            file.mkdirs();
            file = new File(file, getStringToday() + ".jpg");
        } else if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100; the stream goes to IOUtil.closeStream in finally on both the
            // success and failure paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtil.closeStream(out);
        }
    }

    // ---------------------------------------------------------------- 媒体信息

    /**
     * 图片宽高 {宽, 高}
     */
    public static int[] getImageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 视频宽高 {宽, 高}，旋转 90/270 度时交换
     */
    public static int[] getVideoWH(String path) {
        int width = parseInt(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = parseInt(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // A 1920x1080 video with rotation 90 is reported as {1080, 1920}. Each metadata read opens
        // its own retriever, so this method opens the file three times.
        int rotation = getMediaRotation(path);
        if (rotation == 90 || rotation == 270) {
            return new int[]{height, width};
        }
        return new int[]{width, height};
    }

    /**
     * 媒体时长（毫秒）
     */
    public static int getMediaDuration(String path) {
        return parseInt(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    /**
     * 媒体时长：inSecond 为 true 时以秒计（四舍五入，至少 1 秒），否则以毫秒计
     */
    public static Object getMediaTime(String path, boolean inSecond) {
        int duration = getMediaDuration(path);
        if (inSecond) {
            // Math.round on a float rounds half-up: 1499 ms gives 1 and 2500 ms gives 3. Anything
            // under 500 ms, including a failed read of 0, is raised to 1. Both branches return a
            // boxed Integer.
            return Math.max(1, Math.round(duration / 1000f));
        }
        return duration;
    }

    public static int getMediaRotation(String path) {
        return parseInt(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    }

    /**
     * 码率（kbit/s）
     */
    public static int getMediaBitrate(String path) {
        // Bits per second are divided by 1000 with truncation: 128500 gives 128, and missing
        // metadata gives 0.
        return parseInt(extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000;
    }

    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime() with no time argument picks a representative frame; a
            // RuntimeException from opening the source gives null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Release runs on both the success and failure paths, and its own exceptions are
                // ignored so they cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String extractMetadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Returns null when the key is absent or the source cannot be opened; parseInt maps
            // that to 0.
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parseInt(String value) {
        try {
            // Whitespace is trimmed; null or non-numeric text becomes 0, so callers get 0 for
            // unknown values.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
