package com.fenvavel.opensdk.setup.scan;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.cms.fenvavel.cms.WifiType;
import com.fenvavel.opensdk.setup.model.CamDevConf;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机WiFi: 当前连接, 扫描结果, 连接指定热点
 */
public class WifiNetworkManager {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private static WifiNetworkManager instance;

    private final Context context;
    private final WifiManager wifiManager;
    /** 最近一次扫描结果, cleanScanCache 后重新读取 */
    private List<ScanResult> scanCache;

    private WifiNetworkManager(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiNetworkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WifiNetworkManager(app);
        }
        return instance;
    }

    public static boolean is5GHz(int frequency) {
        return CamDevConf.isWiFi5GHz(frequency);
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public synchronized List<ScanResult> getScanResults() {
        if (scanCache == null) {
            List<ScanResult> results = wifiManager.getScanResults();
            scanCache = results == null ? new ArrayList<ScanResult>() : results;
        }
        return scanCache;
    }

    public synchronized void cleanScanCache() {
        scanCache = null;
    }

    public ScanResult findScanResult(String ssid) {
        for (ScanResult result : getScanResults()) {
            if (TextUtils.equals(ssid, result.SSID)) {
                return result;
            }
        }
        return null;
    }

    /** 当前连接的SSID(系统给出的原样, 可能带引号), 未连接时为"" */
    public String getSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        return ssid == null || UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    /** 去掉引号的当前SSID */
    public String getSSIDSub() {
        String ssid = getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getSSIDStr() {
        return getSSIDSub();
    }

    public String getBSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public int getIpAddress() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    /** 当前连接WiFi的安全描述(系统最新扫描结果的 capabilities, 不用缓存), 找不到时为"" */
    public String getCapabilities() {
        List<ScanResult> results = wifiManager.getScanResults();
        String ssid = getSSIDSub();
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            if (ssid.equals(result.SSID)) {
                return result.capabilities == null ? "" : result.capabilities;
            }
        }
        return "";
    }

    /**
     * 当前连接的是否就是 ssid 且工作在2.4GHz(智能配置只能用2.4GHz)
     */
    public boolean isSame5GHz(String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && TextUtils.equals(ssid, getSSIDSub()) && !is5GHz(info.getFrequency());
    }

    public void deletedWifi(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        for (WifiConfiguration config : configs) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
    }

    /**
     * 添加并启用网络, 返回系统是否接受了连接请求
     */
    public boolean connect(String ssid, String pwd, int wifiType) {
        if (!isWifiEnabled()) {
            openWifi();
        }
        deletedWifi(ssid);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (wifiType == WifiType.OPEN) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (wifiType == WifiType.WEP) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepKeys[0] = pwd;
            config.wepTxKeyIndex = 0;
        } else if (wifiType == WifiType.EAP) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
