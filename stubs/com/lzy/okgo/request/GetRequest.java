/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a GET request, its parameters
 * sent in the query string.
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.callback.AbsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback, Handler main) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                if (value != null) {
                    builder.addQueryParameter(entry.getKey(), value);
                }
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
