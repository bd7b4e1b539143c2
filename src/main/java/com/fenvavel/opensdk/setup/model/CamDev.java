package com.fenvavel.opensdk.setup.model;

import com.fenvavel.opensdk.api.model.ConnectType;

import java.io.Serializable;

/**
 * 摄像机
 */
public class CamDev implements Serializable {

	private long scanTime;
	/**
	 * Starts at 0; getServerConnectType passes this raw value through
	 * ConnectType.formatConnectType.
	 */
	private int devConnectType = 0;
	private int devType;
	private String BSSID;
	private String SSID;
	private String devIP;
	private String devPwd;

	public String deviceId; // UID
	private String capabilities; // 热点描述，判断wifi 加密类型
	public String authCode;
	public int status;

	/**
	 * Null or empty capabilities count as an open network.
	 */
	public int getAPWiFiType() {
		return CamDevConf.getWiFiType(capabilities);
	}

	/**
	 * 是否是摄像机扫码安装配置
	 */
	public boolean isAuthDevType() {
		// Only the QR and sound-wave pairing types count; UNDEFINED and every other setup type
		// give false.
		return devType == CamDevType.TYPE_QR_AUTH || devType == CamDevType.TYPE_SMART_AUTH;
	}

	/**
	 * 返回摄像机的连接状态
	 */
	public int getServerConnectType() {
		return ConnectType.formatConnectType(devConnectType);
	}

	public long getScanTime() {
		return scanTime;
	}

	public void setScanTime(long scanTime) {
		this.scanTime = scanTime;
	}

	public int getDevConnectType() {
		return devConnectType;
	}

	public void setDevConnectType(int devConnectType) {
		this.devConnectType = devConnectType;
	}

	/**
	 * @return the devType
	 */
	public int getDevType() {
		return devType;
	}

	/**
	 * @param devType the devType to set
	 */
	public void setDevType(int devType) {
		this.devType = devType;
	}

	/**
	 * @return the bSSID
	 */
	public String getBSSID() {
		return BSSID;
	}

	/**
	 * @param bSSID the bSSID to set
	 */
	public void setBSSID(String bSSID) {
		BSSID = bSSID;
	}

	/**
	 * @return the sSID
	 */
	public String getSSID() {
		// Never returns null: an unset SSID reads as an empty string.
		return SSID == null ? "" : SSID;
	}

	/**
	 * @param sSID the sSID to set
	 */
	public void setSSID(String sSID) {
		SSID = sSID;
	}

	/**
	 * @return the devIP
	 */
	public String getDevIP() {
		return devIP;
	}

	/**
	 * @param devIP the devIP to set
	 */
	public void setDevIP(String devIP) {
		this.devIP = devIP;
	}

	/**
	 * @return the devPwd
	 */
	public String getDevPwd() {
		return devPwd;
	}

	/**
	 * @param devPwd the devPwd to set
	 */
	public void setDevPwd(String devPwd) {
		this.devPwd = devPwd;
	}


	public String getDevID() {
		return deviceId;
	}

	public void setDevID(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @param capabilities the capabilities to set
	 */
	public void setAPCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	/** 设置摄像机的认证状态**/
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	/** 设置通过二维码及声波配对的摄像机认证码**/
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthCode() {
		return authCode;
	}


	/**
	 * 构造认证设备
	 * 
	 * @param mode
	 *            扫码或智能配置模式
	 * @param scanDev
	 *            扫描设备
	 */
	public static CamDev buildAuthDev(ScanDevMode mode, AuthDev scanDev) {
		CamDev dev = new CamDev();
		// A mode other than QR_AUTH or SMART_AUTH leaves the type UNDEFINED, so isAuthDevType is
		// false.
		dev.setDevType(CamDevType.UNDEFINED);
		if (mode == ScanDevMode.QR_AUTH)
			dev.setDevType(CamDevType.TYPE_QR_AUTH);
		else if (mode == ScanDevMode.SMART_AUTH)
			dev.setDevType(CamDevType.TYPE_SMART_AUTH);

		// scanDev must not be null; only auth code, device id and status are copied, other fields
		// keep defaults.
		dev.setAuthCode(scanDev.getAuthCode());
		dev.setDevID(scanDev.getDeviceId());
		dev.setStatus(scanDev.getStatus());
		return dev;
	}

}
