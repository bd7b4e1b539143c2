/*
 * Applies a LAN setting from an action, markers and tts text.
 */
package com.fenvavel.opensdk.lan;

import android.content.Context;

import com.fenvavel.opensdk.lan.model.Result;

public interface LanConfigApi {

    public Result setLanConfig(Context ctx, String action, String markers, String tts);

}
