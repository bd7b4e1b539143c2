package com.fenvavel.opensdk.setup.model;

/**
 * 扫描结果状态. 每个常量只有一个实例, 设置的错误码与二维码内容保留到下次覆盖.
 */
public enum ScanStatus {
    SUCCESS,
    WIFI_CLOSE,
    NOTFIND_SCANDEV,
    AUTH_CREATE_FAIL,
    AUTH_EXPIRED,
    HIWIFI_NOT_ALLOW_INSTALL,
    HIWIFI_IS_NOT_HIWIFI,
    HIWIFI_SCAN_DEV_FAIL;

    private int errorCode;
    private String qrContent;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getQRContent() {
        return qrContent;
    }

    public void setQRContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
