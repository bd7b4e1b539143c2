/*
 * Tracks live activities in a static stack with the newest on top, and finishes them one at a
 * time, by class, all at once, or down to a given class. getAppManager creates both the singleton
 * and the stack on first use, so every other method depends on being reached through it. Each
 * finishing path removes the entry from the stack first and calls finish() only on activities not
 * already finishing.
 */
package com.bb.bang.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈；栈顶即当前界面
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so an activity appears in the stack at most once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 栈顶的 Activity，栈空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 出栈并结束（已在结束中的只出栈）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // The iterator's remove lets entries be dropped mid-loop without a
        // ConcurrentModificationException; every match is finished, not just the first.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Pops from the top, so the newest activity is finished first.
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束该类之上的所有 Activity，回到它
     */
    public void returnToActivity(Class<?> cls) {
        // Stops with the target left on top; if no activity of that class is in the stack, this
        // empties the stack completely.
        while (!activityStack.isEmpty() && !activityStack.lastElement().getClass().equals(cls)) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isAlive(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Skips activities already finishing, so an instance whose finish() is under way
            // counts as gone.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该类是否在栈顶（即前台界面）
     */
    public boolean isForeground(Class<?> cls) {
        Activity current = currentActivity();
        return current != null && current.getClass().equals(cls);
    }

    /**
     * 退出应用：结束全部 Activity；isBackground 为 false 时再结束进程
     */
    public void appExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            // Ends this process right after the activities are finished; when isBackground is
            // true, the process keeps running.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
