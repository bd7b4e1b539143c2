/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a POST request, sent as a form,
 * or as multipart form data when it holds files or is told to be multipart. The upload progress
 * goes to the callback's upProgress on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Only form fields and files can be sent; the library's upString, upJson and upBytes bodies are
 * not offered by this stub.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** A null file is left out of the request. */
    public PostRequest params(String key, File file) {
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParams.put(key, files);
        }
        files.add(file);
        return this;
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback, Handler main) {
        RequestBody body;
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    if (value != null) {
                        builder.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    if (file != null) {
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(
                                MediaType.parse(type == null ? "application/octet-stream" : type), file));
                    }
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    if (value != null) {
                        builder.add(entry.getKey(), value);
                    }
                }
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(new ProgressBody(body, callback, main)).build();
    }

    /** Counts the bytes written and reports them at most every 200 ms, and once at the end. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final AbsCallback<?> callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, AbsCallback<?> callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastWritten;
                long lastTime = SystemClock.elapsedRealtime();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= 200 || written == total) {
                        report(written, total, (written - lastWritten) * 1000 / Math.max(1, now - lastTime));
                        lastTime = now;
                        lastWritten = written;
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }

        private void report(final long current, final long total, final long speed) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.upProgress(current, total, total > 0 ? (float) current / total : 0, speed);
                }
            });
        }
    }
}
