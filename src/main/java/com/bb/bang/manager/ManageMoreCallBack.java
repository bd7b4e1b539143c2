/*
 * Result callback like ManageCallBack, except that onSuccess also passes a message string.
 */
package com.bb.bang.manager;

public interface ManageMoreCallBack<T> {
    void onSuccess(T t, boolean isSuccess,String msg);
    void onError(Exception e);

}
