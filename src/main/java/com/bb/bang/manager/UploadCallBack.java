package com.bb.bang.manager;

/**
 * Upload callback; upProgress reports interim byte counts, percentage and transfer rate before the
 * final result.
 */
public interface UploadCallBack<T> {
    void onSuccess(T t, boolean isSuccess);

    void onError(Exception e);

    void upProgress(long progress, long total, float percentage, long byte_per_second);

}
