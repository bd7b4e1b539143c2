/*
 * Stand-in for the Umeng analytics SDK (the served com.umeng.umsdk:common 9.8.9 fails bytecode
 * verification on this JVM): the scenario setting and page visits are accepted and go nowhere, as
 * there is no analytics service to report to.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
