/*
 * Hook through which the app sends the device-registration and camera-metadata requests itself,
 * returning the same response types the SDK parses.
 */
package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * 由调用方接管设备注册与摄像机属性请求
 */
public interface OnApiClientInterceptor {

    RegisterDevResponse apiRegisterDevice(CamDev dev);

    CamMetaResponse apiCamMeta(CamDev dev);
}
