/*
 * Gives an image view three ways to show a picture from an address, each handing the address, a
 * context and the view itself to ImageLoader.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bb.bang.net.ImageLoader;

/**
 * 按地址加载图片的 ImageView，加载都交给 ImageLoader
 */
public class UrlImageView extends AppCompatImageView {

    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        ImageLoader.loadImage(getContext(), url, this);
    }

    /**
     * 用应用上下文加载（列表中控件所在界面可能先结束）
     */
    public void setImageUrlApplicat(String url) {
        // Only the context passed differs from setImageUrl; the loader method also differs, so
        // defaults may not match.
        ImageLoader.loadImageDefault(getContext().getApplicationContext(), url, this);
    }

    /**
     * 视频封面，默认图为视频占位图
     */
    public void setImageVideoUrl(String url) {
        ImageLoader.loadVideoCover(getContext(), url, this);
    }
}
