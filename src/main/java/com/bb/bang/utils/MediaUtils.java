/*
 * Builds ffmpeg command lines for cropping, scaling and transcoding recorded video, and decodes,
 * crops, rotates and downsamples camera images as Bitmaps. cropVideo and videoTranscoding each
 * assemble one command string and pass it to UtilityAdapter.FFmpegRun, which signals success by
 * returning 0. saveToSDCard first reads only the image bounds and picks a square region. It then
 * hands that region to decodeRegionCrop for a sampled, rotated decode, saves the result and
 * broadcasts a media scan. calculateInSampleSize wraps computeInitialSampleSize, rounding its
 * result to a power of two up to 8 and to a multiple of 8 above that. The class holds no state;
 * its constants cap bitrate, output size and frame rate.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.app.bang.BangApplication;
import com.orhanobut.logger.Logger;
import com.yixia.camera.UtilityAdapter;
import com.yixia.camera.e;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.model.a_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class MediaUtils {
    //最高视频码率 2048
    public static final int VIDEO_BITRATE_MEDIUM = 2048;

    //最终发布时视频宽度 480;
    public static final int RELEASE_VIDEO_WIDTH = 480;

    //最终发布时视频高度 640;
    public static final int RELEASE_VIDEO_HEIGHT = 640;

    //最终的视频帧率 30
    public static final int RELEASE_VIDEO_RATE = 30;

    /**
     * Returns true only when FFmpegRun returns 0. mType 1 crops to a centered square of the
     * shorter side. mType 2 crops to 3:4, but only when the video is taller than 4:3. Every other
     * case only scales down by an integer divisor.
     */
    public static boolean cropVideo(String vpath, String outVideoPath, int mType, int videoWidth, int videoHeight) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ffmpeg -y -i \"");
        stringBuilder.append(vpath);
        stringBuilder.append("\" -vf ");

        // Example: 720x1280 gives crop=720:720, and since 720 > 480 the output is resized with -s
        // 480x480.
        if (mType == 1) {// 正方形
            final int outSize = Math.min(videoWidth, videoHeight);
            stringBuilder.append(String.format(Locale.getDefault(), "crop=%d:%d", outSize, outSize));

            if (outSize > RELEASE_VIDEO_WIDTH) {// 超过最大值
                stringBuilder.append(String.format(Locale.getDefault(), " -s %dx%d", RELEASE_VIDEO_WIDTH, RELEASE_VIDEO_WIDTH));
            }
        } else if (mType == 2 && videoHeight > videoWidth * 4 / 3) {// 4:3
            final int rotation = Toolkit.getMediaRotation(vpath);
            final int shortSize = Math.min(videoWidth, videoHeight);//短边
            final int longSize = shortSize * 4 / 3; //长边

            // When the reported rotation is 90 or 270, the long side goes in the width slot of
            // crop and of -s.
            if (rotation == 90 || rotation == 270) {
                stringBuilder.append(String.format(Locale.getDefault(), "crop=%d:%d", longSize, shortSize));
            } else {
                stringBuilder.append(String.format(Locale.getDefault(), "crop=%d:%d", shortSize, longSize));
            }

            if (shortSize > RELEASE_VIDEO_WIDTH) {// 超过最大值
                if (rotation == 90 || rotation == 270) {
                    stringBuilder.append(String.format(Locale.getDefault(), " -s %dx%d", RELEASE_VIDEO_HEIGHT, RELEASE_VIDEO_WIDTH));
                } else {
                    stringBuilder.append(String.format(Locale.getDefault(), " -s %dx%d", RELEASE_VIDEO_WIDTH, RELEASE_VIDEO_HEIGHT));
                }
            }
        } else {
            // The divisor is the ceiling of the shorter side over 480: a width of 1080 gives
            // ceil(2.25) = 3, so scale=iw/3:ih/3, and a side of 480 or less gives 1, leaving the
            // size unchanged.
            if (videoHeight > videoWidth) {// 缩放处理
                final int outSize = (int) Math.ceil(videoWidth / (RELEASE_VIDEO_WIDTH * 1.0));
                stringBuilder.append(String.format(Locale.getDefault(), "scale=iw/%d:ih/%d", outSize, outSize));
            } else {
                final int outSize = (int) Math.ceil(videoHeight / (RELEASE_VIDEO_WIDTH * 1.0));
                stringBuilder.append(String.format(Locale.getDefault(), "scale=iw/%d:ih/%d", outSize, outSize));
            }
        }

        //多线程快速压缩
        stringBuilder.append(" -threads 5 -preset ultrafast -strict -2");

        //添加码率
        int bitrate = Toolkit.getMediaBitrate(vpath);
        // The source bitrate is capped at 2048 and then written as -b:v Nk, so it is used as
        // kilobits per second.
        if (bitrate > VIDEO_BITRATE_MEDIUM) bitrate = VIDEO_BITRATE_MEDIUM;
        stringBuilder.append(" -b:v ");
        stringBuilder.append(bitrate);
        stringBuilder.append("k");

        stringBuilder.append(" -f mp4 -movflags faststart \"");
        stringBuilder.append(outVideoPath);
        stringBuilder.append("\"");

        Logger.d(stringBuilder);

        int ret = UtilityAdapter.FFmpegRun("BBBang", stringBuilder.toString());
        return ret == 0;
    }

    public static String saveToSDCard(byte[] data, int degree) throws IOException {
        /** 获取Bitmap的宽高信息 */
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; the flag is
        // reset before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // wsize is the shorter side and hcenter the longer one; degree 1 takes the square at the
        // far end of the long axis, and any other value takes the square at the origin. Example:
        // 1920x1080 with degree 1 gives Rect(840,0,1920,1080).
        int wsize = opts.outHeight>opts.outWidth?opts.outWidth:opts.outHeight;
        int hcenter = opts.outHeight>opts.outWidth?opts.outHeight:opts.outWidth;
        opts.inJustDecodeBounds = false;
        Rect rect= null;
        if(degree == 1){
            rect = new Rect(hcenter-wsize,0,hcenter,wsize);
        }else{
            rect = new Rect(0,0,wsize,wsize);
        }
        Bitmap bitmap = null;
        String path = null;
        try {
            // Any exception from the decode makes the method return null before anything is saved.
            bitmap= decodeRegionCrop(data, rect,opts, degree);
        }catch (Exception e){
            return path;
        }
        File picFile = Toolkit.saveBitmap(bitmap);
        scanMediaFile(BangApplication.getAppContext(), picFile);
        path = picFile.getAbsolutePath();
        if (bitmap != null) {
            bitmap.recycle();
        }
        return path;
    }

    /**
     * Decodes rect from the image bytes with a sample size fitted to the screen, then rotates it
     * 90 degrees about its center and, for degree 1, also flips it vertically. opts must already
     * hold outWidth and outHeight from the bounds-only pass. Decode errors are printed and leave
     * the result null, and then no rotation is tried.
     */
    private static Bitmap decodeRegionCrop(byte[] data, Rect rect,BitmapFactory.Options opts,int degree) {
        System.gc();
        Bitmap bitmap = null;
        InputStream is = null;
        BitmapRegionDecoder decoder = null;
        try {
            is = new ByteArrayInputStream(data);
            decoder = BitmapRegionDecoder.newInstance(is, false);
            try{
                DisplayMetrics metricsA = DisplayUtil.getScreenMeasure(BangApplication.getAppContext());
                // The screen width and height are passed as computeInitialSampleSize's two limits.
                opts.inSampleSize = calculateInSampleSize(opts, metricsA.widthPixels, metricsA.heightPixels);
                bitmap = decoder.decodeRegion(rect, opts);
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The stream and the decoder are released whether decoding succeeds or not.
            IOUtil.closeStream(is);
            if (decoder != null) {
                decoder.recycle();
            }
        }
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setRotate(90f, w / 2, h / 2);
            if(degree == 1){
                matrix.postScale(1f,-1f);
            }
            Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            // The source is recycled only when createBitmap produced a different bitmap.
            if (tempBitmap != bitmap) {
                bitmap.recycle();
                bitmap = tempBitmap;
            }
        }
        return bitmap;
    }

    /**
     * Example: an initial value of 3 rounds up to 4, 8 stays 8, and 10 becomes (17/8)*8 = 16;
     * values of 1 or less return 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeInitialSampleSize(options, reqWidth, reqHeight);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest sample that keeps w*h/sample² within maxPixelsNum, and upperBound
     * is the largest that keeps both sides at least minSideLen. Trace a 4000x3000 image with
     * limits 1080 and 1920: maxPixelsNum is 2073600 and lowerBound is ceil(sqrt(12000000/2073600))
     * = ceil(2.406) = 3. With minSideLen 1080, upperBound is min(3, 2) = 2. Since 2 < 3, the
     * method returns 3.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        long maxPixelsNum  = maxNumOfPixels*minSideLength;
        int minSideLen = Math.min(maxNumOfPixels, minSideLength);
        // A negative product gives a lower bound of 1, and a negative minSideLen gives an upper
        // bound of 128.
        int lowerBound =(maxPixelsNum<0) ? 1 :(int) Math.ceil( (Math.sqrt(w*h/maxPixelsNum)));
        int upperBound = minSideLen < 0 ? 128 : (int) Math.min(Math.floor(w / minSideLen), Math.floor(h / minSideLen));

        if (upperBound < lowerBound) {// return the larger one when there is no
            // overlapping zone.
            return lowerBound;
        }
        // When both limits are set, upperBound is returned, because at this point it is at least
        // lowerBound.
        if (maxPixelsNum < 0 && minSideLen < 0) {
            return 1;
        } else if (minSideLen < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }

    }

    /**
     * Decodes the image file at srcPath, downsampled so that its longer side is reduced towards args0 (width) or args1 (height).
     */
    public static Bitmap compress(String srcPath, float args0, float args1) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(srcPath, newOpts);
        // 缩放比,由于是固定比例缩放,只用高或者宽其中一个数据进行计算即可
        int be = 0;
        float ww = args0;
        float hh = args1;

        // The factor is the integer ratio of the longer side to its limit: 3000x4000 with limits
        // 480 and 800 gives 4000/800 = 5. Square images, or sides within their limits, leave be at
        // 0, which becomes 1 for a full-size decode. BitmapFactory rounds the factor down to a
        // power of two.
        if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > hh) {
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        newOpts.inJustDecodeBounds = false;// 重新读入图片，注意此时把options.inJustDecodeBounds 设回false
        Bitmap bitmapOut = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmapOut;
    }

    /**
     * Asks the media scanner to index one file through a broadcast; a null context skips the
     * broadcast.
     */
    public static void scanMediaFile(Context context, File file) {
        if (context != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Sends the same kind of broadcast with a directory-scan action given as a literal string;
     * context is used without a null check here.
     */
    public static void scanMediaFolder(Context context, File file) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 旋转Bitmap
     *
     * @param bitmap
     * @param degrees 旋转的角度
     * @return 返回一个新的bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (null == bitmap) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);

        // The source is recycled only when createBitmap returned a different bitmap, so callers
        // must stop using the argument after this call.
        if (!rotatedBitmap.equals(bitmap)) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    private static String getLogCommand() {
        // Picks verbose ffmpeg logging either to stdout or to a temp_ffmpeg.log file under the
        // path e.d() returns, depending on e.b().
        if (e.b()) {
            return " -d stdout -loglevel verbose";
        }
        return " -d \"" + e.d() + "temp_ffmpeg.log\" -loglevel verbose";
    }

    private static String getVCodecCommand() {
        return " -vcodec libx264 -profile:v baseline -preset ultrafast";
    }

    /**
     * 视频转码和配音..
     *
     * @param mediaObject    {@link MediaObject}
     * @param outputPath     输出视频地址.
     * @param theme_w        视频主题宽度.
     * @param hasTheme       判断是否是主题视频
     * @return 转码和配音是否执行成功.
     */
    public static boolean videoTranscoding(MediaObject mediaObject, String outputPath, int theme_w, boolean hasTheme) {
        // Returns false without running ffmpeg when mediaObject is null, when theme_w is not
        // positive, or when d.b(outputPath) is true.
        if (mediaObject == null || com.yixia.camera.a.d.b(outputPath) || theme_w <= 0)
            return false;
        StringBuilder sb = new StringBuilder();
        sb.append("ffmpeg");
        sb.append(getLogCommand());
        // Input 0 is the joined raw PCM audio: signed 16-bit little-endian samples at 44100 Hz,
        // mono.
        sb.append(" -f s16le -ar 44100 -ac 1 -i \"").append(mediaObject.getConcatPCM()).append("\"");
        a_2 mTheme = mediaObject.mThemeObject;
        // With a theme, the h value is added as input 1 and mixed with the PCM. duration=first
        // keeps the PCM track's length, and a non-negative g first sets input 1's volume.
        if (hasTheme && mTheme != null && com.yixia.camera.a.d.c(mTheme.h)) {
            float videoVolume = mTheme.g;
            sb.append(" -i \"").append(mTheme.h).append("\"");
            sb.append(" -filter_complex \"");
            if (videoVolume >= 0)
                sb.append("[1:a]volume=").append(String.format(Locale.getDefault(), "%.2f", videoVolume)).append("[a1];[0:a][a1]");
            sb.append("amix=inputs=2:duration=first:dropout_transition=2\"");
        }
        // The raw YUV frames are read as 480x480 at 30 fps, so the concatenated YUV file must hold
        // frames of that size.
        sb.append(String.format(Locale.getDefault(), " -f rawvideo -pix_fmt yuv420p -s %dx%d -r %d -i \"", RELEASE_VIDEO_WIDTH, RELEASE_VIDEO_WIDTH, RELEASE_VIDEO_RATE));
        sb.append(mediaObject.getConcatYUV());
        sb.append("\"");

        //添加水印
        int frameImageSize = mTheme == null ? 0 : mTheme.j.size();
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> overlays = new ArrayList<>();

        //无水印主题尺寸和输出的尺寸缩放比
        float scaleRatio = 1f * theme_w / RELEASE_VIDEO_WIDTH;

        // 增加帧水印
        if (frameImageSize > 0 && hasTheme && mTheme.l > 0) {
            // Each frame image becomes an input. A single image stays at the top-left. With
            // several images, image i sits at x=0 only while floor(mod(t*enableRate, count))
            // equals i, and at x=-500 otherwise. Example: k 2000 with 4 images gives frameRate 500
            // and enableRate 2, so each image shows for half a second in turn.
            for (int i = 0; i < frameImageSize; i++) {
                params.add(String.format(" -i \"%s\"", mTheme.j.get(i)));
                if (frameImageSize == 1) {
                    overlays.add("overlay=0:0");
                } else {
                    int frameRate = mTheme.k / frameImageSize;
                    int enableRate = 1000 / frameRate;
                    int totalRate = frameImageSize;
                    int floor = i;

                    overlays.add(String.format(
                            Locale.getDefault(),
                            "overlay=x='if(eq(floor(mod(t*%d,%d)),%d), 0, -500)':y=0",
                            enableRate,//multiplier
                            totalRate,//divider
                            floor//equal
                    ));
                }
            }
        }

        // 添加各片段的水印
        for (MediaObject.MediaPart part : mediaObject.getMedaParts()) {
            // Parts with no widgets add nothing; each widget adds one input and one overlay, in
            // matching order.
            if (part == null || part.widgets == null || part.widgets.size() <= 0)
                continue;
            int widgetNum = part.widgets.size();
            for (int i = 0; i < widgetNum; i++) {
                final a_2.a_3 widget = part.widgets.get(i);
                params.add(String.format(" -i \"%s\"", widget.a));

                //part的开始时间
                float startTime = (part.startTime - part.cutStartTime) / 1000F;

                //part的结束时间
                float endTime = (part.endTime - (part.endTime - part.startTime - part.cutEndTime)) / 1000F;
                // endTime reduces to part.startTime + part.cutEndTime. With startTime 2000,
                // cutStartTime 500 and cutEndTime 3000, the widget shows from 1.5 s to 5 s. b and
                // c become the overlay x and y after division by scaleRatio; theme_w 960 gives a
                // ratio of 2, so (200, 100) becomes (100, 50).
                overlays.add(String.format(Locale.getDefault(),
                                "overlay=x='if(between(t, %.3f, %.3f), %d, -500)':y=%d",
                        startTime, endTime,
                        (int) (widget.b / scaleRatio), (int) (widget.c / scaleRatio)
                ));
            }
        }

        // 拼合处理集合
        if (params.size() > 0) {
            // The extra inputs and the overlay chain are added only when at least one watermark
            // exists.
            sb.append(com.yixia.camera.a.d.a(params, " "));
            sb.append(" -filter_complex \"");
            sb.append(com.yixia.camera.a.d.a(overlays, ","));
            sb.append("\"");
        }

        //视频编码
        sb.append(getVCodecCommand());
        sb.append(" -b:v ").append(mediaObject.getVideoBitrate()).append("k");
        // -g 30 puts a keyframe every 30 frames, which is one per second at the 30 fps input rate.
        sb.append(" -g 30");

        //音频编码..
        sb.append(" -acodec libfdk_aac -ar 44100 -ac 1 -b:a 64k");

        //最终文件合成格式..
        sb.append(" -f mp4 -movflags faststart ").append("\"").append(outputPath).append("\"");

        boolean isSuc = UtilityAdapter.FFmpegRun("", sb.toString()) == 0;
        if (!isSuc) {
            // The full command is logged only when ffmpeg fails.
            Logger.d(sb.toString());
        }
        return isSuc;
    }
}
