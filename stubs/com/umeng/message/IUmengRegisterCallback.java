/*
 * Stand-in for the Umeng push SDK's register callback: the device token the push service gave, or
 * why it gave none.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
