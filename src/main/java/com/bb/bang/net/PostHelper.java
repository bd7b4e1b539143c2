/*
 * Static entry points that build OkGo POST requests, tag them and run them with a MessageCallback.
 * postForm sends the given map as plain params. Every other method puts the payload under a body
 * param, which MessageCallback signs, and adds files as parts under fixed names.
 */
package com.bb.bang.net;

import com.bb.bang.model.Message;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Map;

public class PostHelper {

    /**
     * Only post stores its request here; the other methods leave it unchanged.
     */
    static PostRequest lastRequest;

    public static void post(String url, Object tag, String body, MessageCallback<? extends Message> callback) {
        lastRequest = OkGo.post(url)
                .tag(tag)
                .params("body", body);
        lastRequest.execute(callback);
    }

    public static void postForm(String url, Object tag, Map<String, String> params,
                                MessageCallback<? extends Message> callback) {
        // No body param is added here, so MessageCallback signs without the payload's content.
        OkGo.post(url)
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public static void postFiles(String url, Object tag, String body, File[] files, File[] covers, MessageCallback<? extends Message> callback) {
        PostRequest request = OkGo.post(url)
                .tag(tag)
                .params("body", body);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Part names start at 1: three files become file1, file2 and file3. Covers are
                // numbered on their own scheme, so the two arrays may differ in length.
                request.params("file" + (i + 1), files[i]);
            }
        }
        if (covers != null) {
            for (int i = 0; i < covers.length; i++) {
                request.params("cover" + (i + 1), covers[i]);
            }
        }
        request.execute(callback);
    }

    public static void postVideo(String url, Object tag, String body, File video, File thumbnail, MessageCallback<? extends Message> callback) {
        // Only this method forces multipart encoding, and it adds video and thumbnail without
        // checking them for null, unlike the single-file helpers below.
        PostRequest request = OkGo.post(url)
                .tag(tag)
                .isMultipart(true)
                .params("body", body);
        request.params("video", video);
        request.params("thumbnail", thumbnail);
        request.execute(callback);
    }

    public static void postAvatar(String url, Object tag, String body, File avatar, MessageCallback<? extends Message> callback) {
        PostRequest request = OkGo.post(url)
                .tag(tag)
                .params("body", body);
        // A null avatar sends only the body param. postThumbnail and postPicture follow the same
        // rule for their files.
        if (avatar != null) {
            request.params("avatar", avatar);
        }
        request.execute(callback);
    }

    public static void postThumbnail(String url, Object tag, String body, File thumbnail, MessageCallback<? extends Message> callback) {
        PostRequest request = OkGo.post(url)
                .tag(tag)
                .params("body", body);
        if (thumbnail != null) {
            request.params("thumbnail", thumbnail);
        }
        request.execute(callback);
    }

    public static void postPicture(String url, Object tag, String body, File picture, MessageCallback<? extends Message> callback) {
        PostRequest request = OkGo.post(url)
                .tag(tag)
                .params("body", body);
        if (picture != null) {
            request.params("picture", picture);
        }
        request.execute(callback);
    }

}
