/*
 * Static wrappers that start Glide loads into views or custom targets, each with a fixed mix of
 * placeholder, error drawable, disk cache strategy and crop or transform. Most of them catch any
 * exception thrown while building the request and only print it, so the caller never sees it.
 * Several choose a longer chain with a placeholder and centerCrop only when the view has no
 * drawable yet. The bitmap variants pass the decoded image to targets that resize, blur, round it
 * or set it as a view background.
 */
package com.bb.bang.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.app.bang.R;
import com.bb.bang.blur.BlurHelper;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载类
 */
public class ImageLoader {
    // 通过URL加载图片
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Any exception while building or starting the request, such as a null view, is printed
        // and swallowed; failures during the later async load reach only the error drawable.
        try {
            // 尚未显示图片时设置占位图
            if(imageView.getDrawable()== null){
                // The chains differ by whether the view is empty: an empty view gets the extra
                // .placeholder(...) and .centerCrop() calls, while a view that already shows an image takes the
                // shorter chain. This branch uses the application context; the other uses the
                // passed one.
                Glide.with(context.getApplicationContext()).load(url).placeholder(R.drawable.app_default)
                        .error(R.drawable.app_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }else{
                // Without centerCrop, the image is not forced to fill and crop the view the way it
                // is in the empty-view branch.
                Glide.with(context).load(url).error(R.drawable.app_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same two chains as loadImage, except that both branches use the passed context, so the load
     * follows that context's lifecycle and not the application's.
     */
    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        try {
            if(imageView.getDrawable()== null){
                Glide.with(context).load(url).placeholder(R.drawable.app_default).error(R.drawable.app_default)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }else{
                Glide.with(context).load(url).error(R.drawable.app_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Boxing the id with Integer.valueOf sends it through Glide's resource-id load, so a local
     * drawable goes through the same placeholder, crop and cache handling as a URL.
     */
    public static void loadResourceImage(Context context, int defaultResourceId, ImageView iv) {
        try {
            if(iv.getDrawable() == null){
                Glide.with(context).load(Integer.valueOf(defaultResourceId)).placeholder(R.drawable.app_default)
                        .error(R.drawable.app_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv);
            }else{
                Glide.with(context).load(Integer.valueOf(defaultResourceId)).error(R.drawable.app_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过文件加载图片
    public static void loadFileImage(Context context, File file, ImageView icon) {
        // File-based version of loadImageDefault. A file that cannot be decoded ends in the
        // app_default error drawable.
        try {
            if(icon.getDrawable() == null){
                Glide.with(context).load(file).placeholder(R.drawable.app_default)
                        .error(R.drawable.app_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(icon);
            }else{
                Glide.with(context).load(file).error(R.drawable.app_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 加载视频封面
    public static void loadVideoCover(Context context, String coverUrl, ImageView coverIv) {
        // A null context skips the load entirely instead of reaching the catch. bg_video_default
        // takes the place of app_default in both the placeholder and error roles.
        if (context != null) {
            try {
                if(coverIv.getDrawable() == null){
                    Glide.with(context).load(coverUrl).placeholder(R.drawable.bg_video_default)
                            .error(R.drawable.bg_video_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(coverIv);
                }else{
                    // Unlike the empty-view branch, this one uses the application context and adds
                    // .centerCrop() after the cache strategy.
                    Glide.with(context.getApplicationContext()).load(coverUrl)
                            .error(R.drawable.bg_video_default).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                            .into(coverIv);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 通过URL加载图片，使用传入的默认图片
    public static void loadImageWithPlaceholder(Context context, String url, int placeholderId, ImageView iv) {
        // No empty-view check. placeholderId takes the place app_default has in the .error(...) call
        // of the other loaders.
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.app_default)
                    .error(placeholderId).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过URL加载图片，过高时限制高度并模糊显示
    public static void loadBlurredImage(final Context context, String url, final ImageView iv) {
        try {
            Glide.with(context).load(url).asBitmap()
                    .placeholder(R.drawable.app_default)
                    .error(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Glide calls this on the main thread with the decoded bitmap. It
                            // replaces the default target behaviour so the view's height can be
                            // set before the bitmap is shown.
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            // The target height scales the bitmap to the full screen width and is
                            // capped at 4/3 of that width. Example: screen 1080 px wide with an
                            // 800×1600 bitmap gives sizeheight 1600*1080/800 = 2160, above the cap
                            // of 1440, so the view becomes 1440 tall and is blurred. An 800×600
                            // bitmap gives 810, so the view is 810 tall with no blur.
                            int wMeasure = DisplayUtil.getScreenMeasure(context).widthPixels;
                            int maxSizeHeight = wMeasure * 4 / 3;
                            // Integer arithmetic: the multiplication runs before the division, so
                            // only the final result is truncated.
                            int sizeheight = bitmapHeight * wMeasure / bitmapWidth;
                            boolean isNeedSetImageWidth = sizeheight > maxSizeHeight ? true
                                    : false;
                            if (!isNeedSetImageWidth) {
                                maxSizeHeight = sizeheight;
                            }
                            // The view is resized before the bitmap is set, so the image is laid
                            // out at the new height.
                            DisplayUtil.setWidgetHeight(iv, maxSizeHeight);
                            iv.setImageBitmap(resource);
                            // Only images taller than the cap are blurred; BlurHelper gets the
                            // full bitmap and the same ImageView that was just resized.
                            if (isNeedSetImageWidth) {
                                BlurHelper.applyBlurToView(context, resource, iv);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadBlurredBackground(final Context context, String url, final ImageView iv,
                                             final View view) {
        try {
            Glide.with(context).load(url).asBitmap()
                    .placeholder(R.drawable.app_default)
                    .error(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Each successful load shows the sharp bitmap in iv and hands the same
                            // bitmap to BlurHelper along with the separate view, so the two views
                            // show the same source.
                            iv.setImageBitmap(resource);
                            BlurHelper.applyBlurToView(context, resource, view);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过URL加载圆角图片
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        try {
            // Uses the same drawables and cache as the other URL loaders, plus a
            // GlideRoundTransform built with the context and 4 and applied to the decoded image
            // before display.
            Glide.with(context).load(url).placeholder(R.drawable.app_default)
                    .error(R.drawable.app_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(context, 4)}).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过资源加载圆角图片
    public static void loadRoundedResourceImage(Context context, int resource_id, ImageView imageView) {
        try {
            // Resource-id version of loadRoundedImage, with the id boxed so Glide takes its
            // resource-id path.
            Glide.with(context).load(Integer.valueOf(resource_id)).placeholder(R.drawable.app_default)
                    .error(R.drawable.app_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(context, 4)}).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过URL加载圆角图片，使用传入的默认图片
    public static void loadRoundedImageWithPlaceholder(Context context, String url, int placeholderId, ImageView iv) {
        try {
            // placeholderId is used only when the load fails; app_default still shows while
            // loading.
            Glide.with(context).load(url).placeholder(R.drawable.app_default).error(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(context, 4)}).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载圆形显示图片
     */
    public static void loadCircleImage(final Context context, String url, final ImageView iv) {
        try {
            // Decodes app_default on the calling thread to build a circular drawable. That
            // drawable serves as both placeholder and error, so every state looks round.
            RoundedBitmapDrawable placeHolderDrawable = RoundedBitmapDrawableFactory.create(
                    context.getResources(),
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.app_default));
            placeHolderDrawable.setCircular(true);

            // centerCrop fits the bitmap to the view's size before setResource receives it.
            Glide.with(context).load(url).asBitmap()
                        .placeholder(placeHolderDrawable)
                        .error(placeHolderDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(iv) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The bitmap is wrapped instead of set directly, so the displayed
                                // image is clipped to a circle drawn from the cropped bitmap.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                        .create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                iv.setImageDrawable(circularBitmapDrawable);
                            }
                        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载指定资源图片
     *
     * @param context
     * @param resouceId
     * @param iv
     */
    public static void loadResourceAsBitmap(final Context context, int resouceId,
                                            final ImageView iv) {
        try {
            // dontAnimate turns off Glide's fade-in so the resource appears at once. No
            // placeholder or error drawable is set here.
            Glide.with(context).load(Integer.valueOf(resouceId)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载指定文件图片
     *
     * @param context
     * @param filePath
     * @param iv
     */
    public static void loadThumbnail(final Context context, String filePath, final ImageView iv) {
        try {
            // 90 dp converted to pixels by DisplayUtil. It is used for both sides of override, so
            // the file is decoded at this square size and centerCrop fills it.
            int size = DisplayUtil.dip2px(90.0F);
            Glide.with(context)
                    .load(new File(filePath))
                    .error(R.drawable.app_default)
                    .placeholder(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .override(size, size).centerCrop()
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载指定文件图片
     *
     * @param context
     * @param filePath
     * @param imageFileTarget
     */
    public static void loadThumbnailTarget(final Context context, String filePath,
                                           com.bumptech.glide.request.target.BitmapImageViewTarget imageFileTarget) {
        try {
            int size = DisplayUtil.dip2px(90.0F);
            // Same request as loadThumbnail, but asBitmap lets the caller's BitmapImageViewTarget
            // receive a Bitmap it can process itself.
            Glide.with(context)
                    .load(new File(filePath))
                    .asBitmap()
                    .error(R.drawable.app_default)
                    .placeholder(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .override(size, size).centerCrop()
                    .into(imageFileTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载指定本地路径图片
     *
     * @param context
     * @param filePath
     * @param iv
     */
    public static void loadLocalImage(final Context context, String filePath, final ImageView iv) {
        try {
            // Loads the file at full decoded size, with no override or crop, and keeps it out of
            // the memory cache.
            Glide.with(context)
                    .load(new File(filePath))
                    .error(R.drawable.app_default)
                    .placeholder(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载指定url的图片并且显示成背景
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadBackground(final Context context, String url, final View view) {
        try {
            // A SimpleTarget leaves placeholder and error unhandled, so top_img is never applied
            // here. The background changes only when a bitmap arrives.
            Glide.with(context).load(url).asBitmap()
                    .placeholder(R.drawable.top_img)
                    .error(R.drawable.top_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            applyBitmap((Bitmap) resource,glideAnimation);
                        }

                        @SuppressWarnings("deprecation")
                        public void applyBitmap(Bitmap resource,GlideAnimation<? super Bitmap> glideAnimation) {
                            // setBackground exists from API 16 (JELLY_BEAN). Older devices take
                            // the deprecated setBackgroundDrawable, which is why the warning is
                            // suppressed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(new BitmapDrawable(context.getApplicationContext()
                                        .getResources(), resource));
                            } else {
                                view.setBackgroundDrawable(new BitmapDrawable(context
                                        .getApplicationContext().getResources(), resource));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通过URL加载图片
    public static void loadBitmapTo(final Context context, String url, final SimpleTarget<Bitmap> to) {
        try {
            // Decodes to a fixed 256×144 box, center-cropped, before the caller's target receives
            // the bitmap.
            Glide.with(context).load(url).asBitmap()
                    .override(256, 144).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 同步加载图片
    public static Bitmap loadBitmapSync(final Context context, String url) {
        Bitmap bitmap = null;
        try {
            // get() blocks until the 100×100 center-cropped bitmap is ready, so this must be
            // called off the main thread. Interruption or load failure returns null; other
            // exceptions are not caught.
            bitmap = (Bitmap) Glide.with(context).load(url).asBitmap().centerCrop()
                    .into(100, 100).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 通过URL加载图片
    public static void loadBitmapResult(final Context context, String url, final SimpleTarget<Bitmap> to) {
        try {
            // RESULT caches only the cropped result and not the original download, unlike the ALL
            // strategy used elsewhere.
            Glide.with(context).load(url).asBitmap().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 通过URL加载指定尺寸的图片
    public static void loadBitmapSized(final Context context, int width, int height, String url, final SimpleTarget<Bitmap> to) {
        try {
            // Same as loadBitmapTo, except the caller chooses the decode box instead of the fixed
            // 256×144.
            Glide.with(context).load(url).asBitmap()
                    .override(width, height).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
