/*
 * Blocking HTTP helper built on one lazily created OkHttp client that every caller shares. The
 * client has 60-second connect, write and read timeouts and a 10 MB response cache kept in a
 * folder of the app's external cache directory. get and post2 run the call on the calling thread
 * and return the body as a string. They return null when the status is not successful, and throw
 * IOException when the network call itself fails.
 */
package com.bb.bang.net;

import com.app.bang.BangApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    private static final String cacheDirName = "http";

    private static HttpClient instance;

    private OkHttpClient client;


    /**
     * Reads the application context, so the application object must exist before the first
     * getInstance call. The cache limit is 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    private HttpClient() {
        File cacheDir = new File(BangApplication.getAppContext().getExternalCacheDir(), cacheDirName);
        client = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .cache(new Cache(cacheDir, 1024 * 1024 * 10))
                .build();
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building a client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute() blocks until the response arrives, so this must not be called on the main
        // thread.
        Response response = client.newCall(request).execute();
        String json;
        if (response.isSuccessful()) {
            json = response.body().string();
        } else {
            com.orhanobut.logger.Logger.e("response error");
            response.close();
            json = null;
        }
        return json;
    }

    /**
     * Sends params as a URL-encoded form. A null map sends an empty form, and the call still goes
     * out. Failure handling matches get: null on a non-2xx status, IOException on a network error.
     */
    public String post2(String url, Map<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = client.newCall(request).execute();
        String result;
        if (response.isSuccessful()) {
            result = response.body().string();
        } else {
            com.orhanobut.logger.Logger.e("response error");
            response.close();
            result = null;
        }
        return result;
    }
}
