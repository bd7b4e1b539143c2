/*
 * Empty ManageCallBack implementation, so subclasses override only the callbacks they need;
 * onResult adds a varargs hook outside the interface.
 */
package com.bb.bang.manager;

public class DefaultManageCallBack<T> implements ManageCallBack<T>{
    @Override
    public void onSuccess(T t, boolean isSuccess) {

    }

    @Override
    public void onError(Exception e) {

    }

    public void onResult(T t, boolean isSuccess, Object ... obs){

    }
}
