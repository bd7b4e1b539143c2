/*
 * Generic result callback: onSuccess delivers a value with a success flag, and onError delivers an
 * exception.
 */
package com.bb.bang.manager;

public interface ManageCallBack<T> {
    void onSuccess(T t, boolean isSuccess);
    void onError(Exception e);

}
