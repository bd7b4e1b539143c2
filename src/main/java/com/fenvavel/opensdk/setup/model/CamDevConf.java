/*
 * Holds the Wi-Fi credentials, DHCP settings and setup flags used to configure a camera. The SSID
 * and security capabilities can be set directly or taken from an attached ScanResult when the
 * explicit value is empty. The password, EAP account and device Wi-Fi mode are all derived from
 * the security type parsed out of the capabilities string. A custom writeObject persists the
 * resolved values in place of the raw fields.
 */
package com.fenvavel.opensdk.setup.model;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.cms.fenvavel.cms.WifiType;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 摄像机及wifi配置数据模型
 */
public class CamDevConf implements Serializable {

	// wifi，热点信息
	private String wifiSSID;
	private String wifiAccount;
	private String wifiPwd;
	private String wifiCapabilities;

	// DHCP信息
	private String dhcpIP;
	private String dhcpNetmask;
	private String dhcpGateway;

	// 扫描到的SSID信息
	private ScanResult scanResult;

	// 是否自定义热点(默认为全自动设置)
	private boolean manualAP;

	// 是否扫描HiWiFi
	private boolean scanHiWiFi;

	/**
	 * Private, so instances come only from buildConf, buildHiWiFiConf or fromCopy.
	 */
	private CamDevConf(String ssid) {
		this.wifiSSID = ssid;
	}

	public static CamDevConf buildConf(String ssid) {
		return new CamDevConf(ssid);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// ScanResult is not serializable: write the resolved SSID and capabilities, leave scanResult null.
		ObjectOutputStream.PutField fields = out.putFields();
		// Uses the resolving getter, so an SSID known only through scanResult is still written.
		fields.put("wifiSSID", getWiFiSSID());
		fields.put("wifiAccount", wifiAccount);
		fields.put("wifiPwd", wifiPwd);
		fields.put("wifiCapabilities", getWifiCapabilities());
		fields.put("dhcpIP", dhcpIP);
		fields.put("dhcpNetmask", dhcpNetmask);
		fields.put("dhcpGateway", dhcpGateway);
		fields.put("manualAP", manualAP);
		fields.put("scanHiWiFi", scanHiWiFi);
		out.writeFields();
	}

	public static CamDevConf buildHiWiFiConf() {
		// The SSID starts empty, so it resolves from a scan result if one is later attached.
		CamDevConf conf = new CamDevConf("");
		conf.setScanHiWiFi(true);
		return conf;
	}

	/**
	 * 根据安全描述，返回Wifi类型<br/>
	 * 无法识别的安全方式返回1<br/>
	 * eap返回WifiType.EAP<br/>
	 * 
	 * @param capabilities 热点安全描述
	 */
	public static int getWiFiType(String capabilities) {
		// Stays 1 when the capabilities match none of the keywords below, e.g. "[ESS]".
		int wifiType = 1;
		// Null or empty capabilities count as an open network.
		if (TextUtils.isEmpty(capabilities) || capabilities.toLowerCase().contains("open")) {
			wifiType = WifiType.OPEN;
		} else {
			// Order matters: "[WPA2-EAP-CCMP]" contains both "wpa" and "eap" and is classed as EAP
			// because eap is tested first; WEP is likewise tested before WPA.
			if (capabilities.toLowerCase().contains("eap")) {
				wifiType = WifiType.EAP;
			} else if (capabilities.toLowerCase().contains("wep")) {
				wifiType = WifiType.WEP;
			} else if (capabilities.toLowerCase().contains("wpa")) {
				wifiType = WifiType.WPA;
			}
		}
		return wifiType;
	}

	/**
	 * 得到本机的IP地址
	 */
	public static int getLoaclIp(Context context) {
		return WifiNetworkManager.getInstance(context).getIpAddress();
	}

	/**
	 * 判断频率是否属于5GHz频段
	 */
	public static boolean isWiFi5GHz(int wifiFrequency) {
		// Both bounds are exclusive, e.g. 5180 gives true and 2437 gives false.
		return wifiFrequency > 4900 && wifiFrequency < 5900;
	}

	/**
	 * 产生一份配置数据的副本
	 */
	public static CamDevConf fromCopy(CamDevConf conf) {
		// A null source fails fast instead of producing an empty copy.
		if (conf == null)
			throw new NullPointerException("Source not be null.");

		// The SSID is copied resolved, but the capabilities are copied as the raw field and the
		// scanResult reference is shared. The copy therefore falls back to the same scan data as
		// the source.
		CamDevConf copy = new CamDevConf("");
		copy.setWiFiSSID(conf.getWiFiSSID());
		copy.setWiFiAccount(conf.getWiFiAccount());
		copy.setWiFiPwd(conf.getWiFiPwd());
		copy.setWiFiCapabilities(conf.wifiCapabilities);
		copy.setDhcpIP(conf.getDhcpIP());
		copy.setDhcpNetmask(conf.getDhcpNetmask());
		copy.setDhcpGateway(conf.getDhcpGateway());
		copy.setScanHiWiFi(conf.isScanHiWiFi());
		copy.setManualAP(conf.isManualAP());
		copy.setScanResult(conf.scanResult);
		return copy;
	}

	/**
	 * @return the devWiFiMode (0: OPEN/WPA, 1: WEP, 2: EAP)
	 */
	public int getDevWiFiMode() {
		// Any type not matched below also yields 0.
		int wifiType = 0;
		int type = getWiFiType();
		if (type == WifiType.OPEN || type == WifiType.WPA) {
			wifiType = 0;
		} else if (type == WifiType.WEP) {
			wifiType = 1;
		} else if (type == WifiType.EAP) {
			wifiType = 2;
		}

		return wifiType;
	}

	public int getWiFiType() {
		return getWiFiType(getWifiCapabilities());
	}

	public String getWiFiPwd() {
		// WEP密码长度为5、13或16时，在密码前后加双引号
		String pwd = wifiPwd;
		int wifiType = getWiFiType();
		// A 5, 13 or 16 character WEP key such as abcde comes back as "abcde" with quotes added, 7
		// characters. WEP keys of other lengths, and null or empty ones, are returned unchanged.
		if (wifiType == WifiType.WEP && !TextUtils.isEmpty(pwd)) {
			int length = pwd.length();
			if ((length == 5) || (length == 13) || (length == 16)) {
				pwd = "\"" + wifiPwd + "\"";
			}
		} else if (wifiType == WifiType.OPEN) {
			// An open network always reports an empty password, even if one was stored.
			pwd = "";
		}
		return pwd;
	}

	public String getWiFiAccount() {
		// The account only matters for EAP networks, so every other type reports an empty string.
		return WifiType.EAP == getWiFiType() ? wifiAccount : "";
	}

	public String getWiFiSSID() {
		// A non-empty explicit SSID wins. If it is empty and there is no scan result, the raw
		// field is returned, which may be null.
		String resutl = TextUtils.isEmpty(wifiSSID) && scanResult != null ? scanResult.SSID : wifiSSID;
		return resutl;
	}

	private String getWifiCapabilities() {
		// Same fallback rule as the SSID; getWiFiType and writeObject both read capabilities
		// through this method.
		String resutl = TextUtils.isEmpty(wifiCapabilities) && scanResult != null ? scanResult.capabilities
				: wifiCapabilities;
		return resutl;
	}

	public void setWiFiCapabilities(String capabilities) {
		this.wifiCapabilities = capabilities;
	}

	public void setScanResult(ScanResult result) {
		this.scanResult = result;
	}

	public boolean isManualAP() {
		return manualAP;
	}

	public void setManualAP(boolean manualAP) {
		this.manualAP = manualAP;
	}

	public void setScanHiWiFi(boolean scanHiWiFi) {
		this.scanHiWiFi = scanHiWiFi;
	}

	public boolean isScanHiWiFi() {
		return scanHiWiFi;
	}

	public String getBSSID() {
		// Returns an empty string when no scan result is attached, since the BSSID has no explicit
		// field.
		return scanResult != null ? scanResult.BSSID : "";
	}

	public void setWiFiSSID(String ssid) {
		this.wifiSSID = ssid;
	}

	public void setWiFiAccount(String account) {
		this.wifiAccount = account;
	}

	public void setWiFiPwd(String pwd) {
		this.wifiPwd = pwd;
	}

	/**
	 * @return the dhcpIP
	 */
	public String getDhcpIP() {
		return dhcpIP;
	}

	/**
	 * @param dhcpIP
	 *            the dhcpIP to set
	 */
	public void setDhcpIP(String dhcpIP) {
		this.dhcpIP = dhcpIP;
	}

	/**
	 * @return the dhcpNetmask
	 */
	public String getDhcpNetmask() {
		return dhcpNetmask;
	}

	/**
	 * @param dhcpNetmask
	 *            the dhcpNetmask to set
	 */
	public void setDhcpNetmask(String dhcpNetmask) {
		this.dhcpNetmask = dhcpNetmask;
	}

	/**
	 * @return the dhcpGateway
	 */
	public String getDhcpGateway() {
		return dhcpGateway;
	}

	/**
	 * @param dhcpGateway
	 *            the dhcpGateway to set
	 */
	public void setDhcpGateway(String dhcpGateway) {
		this.dhcpGateway = dhcpGateway;
	}

}
