/*
 * Stand-in for the Umeng share SDK's WeChat callback screen (the app's WXEntryActivity extends it):
 * WeChat opens it to hand back a share or sign-in result. The stand-in has no result to read, so
 * the screen closes as soon as it is opened.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
