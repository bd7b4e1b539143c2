/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a request under construction.
 * execute runs the callback's onBefore on the main thread, then builds the okhttp3 request from
 * the parameters as they are then and enqueues it; see AbsCallback for the order of the rest.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This request keeps only a URL, a tag and URL parameters; the library's request also takes
 * headers, a cache key and a cache mode, which this stub does not offer.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        return params(key, value, true);
    }

    /** With replace the value takes the place of the key's earlier values, else it is added. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean replace) {
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /** The first value given for key, or null. */
    public String getUrlParam(String key) {
        List<String> values = urlParams.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Builds the okhttp3 request from the parameters as they are now. */
    protected abstract Request generateRequest(AbsCallback<?> callback, Handler main);

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Call call = OkGo.getInstance().getOkHttpClient()
                        .newCall(generateRequest(callback, main));
                OkGo.getInstance().addCall(tag, call);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callback, main, call, null, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        T result = null;
                        Exception error = null;
                        try {
                            if (response.isSuccessful()) {
                                result = callback.convertSuccess(response);
                            } else {
                                error = new IOException("HTTP " + response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                            error = e;
                        } finally {
                            response.close();
                        }
                        deliver(callback, main, call, response, result, error);
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static <T> void deliver(final AbsCallback<T> callback, Handler main, final Call call,
                                    final Response response, final T result, final Exception error) {
        OkGo.getInstance().removeCall(call);
        if (call.isCanceled()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(result, call, response);
                    callback.onAfter(result, null);
                } else {
                    callback.onError(call, response, error);
                    callback.onAfter(null, error);
                }
            }
        });
    }
}
