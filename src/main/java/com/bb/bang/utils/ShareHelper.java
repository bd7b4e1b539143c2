/*
 * Shares a web link through the Umeng social SDK to QZone, QQ, WeChat Moments, WeChat and Sina
 * Weibo, and copies text to the clipboard. Every share method first builds a UMWeb card through
 * one of the two createUMWeb overloads: one takes the thumbnail as a string, the other as a
 * Bitmap, and both fall back to a bundled drawable. It then runs a ShareAction for a single
 * platform with the shared umShareListener. That listener shows a progress dialog when sharing
 * starts, and on result, error or cancel it shows a toast and closes the dialog.
 */
package com.bb.bang.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @desc: 第三方分享
 */
public class ShareHelper {

    /**
     * Must be a BaseActivity because the listener calls its startProgressDialog and
     * stopProgressDialog.
     */
    private BaseActivity mContext;

    public ShareHelper(BaseActivity context) {
        mContext = context;
    }

    /**
     * Trims leading and trailing whitespace before the text goes on the clipboard, then shows a
     * success toast.
     */
    public void copy(String content){
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content.trim());
        ToastUitl.showShort(R.string.copy_success);
    }

    public void share2QZone(String url, String title, String description, String thumb) {
        UMWeb web = createUMWeb(url,title,description,thumb);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2QQ(String url, String title, String description, String thumb) {
        UMWeb web = createUMWeb(url,title,description,thumb);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * For Moments, the title is formatted into the weixin_title string and the description is
     * appended. That one combined string is used as both title and description: title "A" and
     * description "B" give the formatted "A" followed by "B" in both fields.
     */
    public void share2Circle(String url, String title, String description, String thumb) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(mContext.getString(R.string.weixin_title),title));
        builder.append(description);
        UMWeb web = createUMWeb(url,builder.toString(),builder.toString(),thumb);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE) .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2Wechat(String url, String title, String description, String thumb) {
        UMWeb web = createUMWeb(url,title,description,thumb);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN) .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Weibo also receives the title as plain text through withText, in addition to the web card.
     */
    public void share2SinaWeibo(String url, String title, String description, String thumb) {
        UMWeb web = createUMWeb(url,title,description,thumb);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA).withMedia(web).withText(title)
                .setCallback(umShareListener).share();
    }

    private UMWeb createUMWeb(String url, String title, String description, String thumb) {
        UMImage image = null;
        // A null or empty thumb falls back to the bundled drawable; any other string is handed to
        // UMImage as a network image address.
        if(TextUtils.isEmpty(thumb)){
            image = new UMImage(mContext, R.drawable.audio_img);//资源文件
        }else{
            image =  new UMImage(mContext, thumb);//网络图片
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        return web;
    }

    /**
     * The Bitmap overloads repeat the string-thumbnail methods, differing only in the thumbnail
     * source passed to createUMWeb.
     */
    public void share2QZone(String url, String title, String description, Bitmap image) {
        UMWeb web = createUMWeb(url,title,description,image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2QQ(String url, String title, String description, Bitmap image) {
        UMWeb web = createUMWeb(url,title,description,image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2Circle(String url, String title, String description, Bitmap image) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(mContext.getString(R.string.weixin_title),title));
        builder.append(description);
        UMWeb web = createUMWeb(url,builder.toString(),builder.toString(),image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE) .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2Wechat(String url, String title, String description, Bitmap image) {
        UMWeb web = createUMWeb(url,title,description,image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN) .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public void share2SinaWeibo(String url, String title, String description, Bitmap image) {
        UMWeb web = createUMWeb(url,title,description,image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA).withMedia(web).withText(title)
                .setCallback(umShareListener).share();
    }

    private UMWeb createUMWeb(String url, String title, String description, Bitmap thumb) {
        UMImage image = null;
        // A null bitmap falls back to the same bundled drawable as the string version.
        if(thumb == null){
            image = new UMImage(mContext, R.drawable.audio_img);//资源文件
        }else{
            image =  new UMImage(mContext, thumb);//位图
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        return web;
    }

    // 自定义分享监听器
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.d((Object) ("share start platform:" + platform));
            mContext.startProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d((Object) ("platform:" + platform));
            ToastUitl.showShort(R.string.share_success);
            mContext.stopProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast is shown even when t is null; only the logging depends on t.
            ToastUitl.showShort(R.string.share_fail);
            if (t != null) {
                Logger.d((Object) ("throw:" + t.getMessage()));
                t.printStackTrace();
            }
            mContext.stopProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort(R.string.share_cancel);
            mContext.stopProgressDialog();
        }
    };



}
