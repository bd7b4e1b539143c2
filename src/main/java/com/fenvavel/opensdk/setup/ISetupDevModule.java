package com.fenvavel.opensdk.setup;

import android.net.wifi.ScanResult;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

import java.util.List;

/**
 * 摄像机设置
 */
public interface ISetupDevModule {

    /**
     * 添加监听
     * @param onSetupDevListener
     */
    void addSetupDevListener(OnSetupDevListener onSetupDevListener);

    /**
     * 移除监听
     * @param onSetupDevListener
     */
    void removeSetupDevListener(OnSetupDevListener onSetupDevListener);

    /**
     * 扫描当前连接wifi的ssid
     * @return
     */
    String scanConnectSSID();

    /**
     * 扫描当前连接wifi的bssid
     * @return
     */
    String scanConnectBSSID();

    /**
     * 获取连接的wifi类型
     * @return
     */
    int getConnectWiFiType();

    /**
     * Carries no description; the result is used only as a flag.
     */
    boolean isHiWiFiScan();

    /**
     * Deprecated, like its counterpart quitScanWiFi below.
     */
    @Deprecated
    void scanWiFi();

    @Deprecated
    void quitScanWiFi();

    /**
     * Returns platform ScanResult entries, so each holds the SSID, BSSID and signal level from
     * Android's Wi-Fi scan.
     */
    List<ScanResult> getScanWiFi();

    /**
     * 搜索摄像机
     * @param config
     */
    void scanCam(CamDevConf config);

    /**
     * 通过二维码搜索摄像机
     * @param config
     */
    void scanQRCode(CamDevConf config);

    /**
     * 退出扫描
     * 配网结束
     */
    void quitScanCam();

    /**
     * 获取摄像机列表
     * @return
     */
    List<CamDev> getScanCamDev();

    /**
     * 发现存在智能设备
     * @return
     */
    boolean existedSmartCamDev();

    /**
     * 注册摄像机(配网步骤)
     * @param dev
     */
    @Deprecated
    void registerCamStep(CamDev dev);

    /**
     * Separate from quitScanCam, which the contract describes as ending both the scan and network
     * setup.
     */
    void quitSetupDev();

    /**
     * 连接摄像机
     * @param dev
     */
    void connectCam(CamDev dev);

    /**
     * 通知手动ap到setup service
     */
    void notifyManualAP();

    /**
     * 添加自定义的interceptor
     * @param interceptor
     */
    void addApiClientInterceptor(OnApiClientInterceptor interceptor);

    /**
     * 移除自定义的interceptor
     */
    void removeApiClientInterceptor();
}
