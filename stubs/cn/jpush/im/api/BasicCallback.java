/*
 * Stand-in for the JMessage (JPush IM) SDK, which no registry serves: the callback of a call,
 * with a response code (0 is success) and a description.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
