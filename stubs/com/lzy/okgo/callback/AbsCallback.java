/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the callback of a request.
 * BaseRequest.execute calls onBefore first, convertSuccess off the main thread, then onSuccess or
 * onError and last onAfter on the main thread; the progress methods run on the main thread too.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Runs before the request is built, so it may still add parameters. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the successful response into the result; runs off the main thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** An HTTP failure, an I/O failure or an exception from convertSuccess. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Runs last, with the result on success or the exception on failure. */
    public void onAfter(T t, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
