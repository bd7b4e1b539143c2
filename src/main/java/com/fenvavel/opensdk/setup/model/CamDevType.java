package com.fenvavel.opensdk.setup.model;

/**
 * 摄像机配置类型
 */
public class CamDevType {

	/**
	 * buildAuthDev starts here; only 5 and 6 make isAuthDevType true.
	 */
	public static final int UNDEFINED = -1; // 未定义

	public static final int TYPE_AP = 0; // 热点
	public static final int TYPE_ETH = 1; // 有线
	public static final int TYPE_WIFI_DIRECT = 2; // Wifi 直连
	public static final int TYPE_SMART = 3; // 智能配置
	public static final int TYPE_HIWIFI = 4; // HiWiFi
	public static final int TYPE_QR_AUTH = 5; // 通过扫码进行AP配置
	public static final int TYPE_SMART_AUTH = 6; // 通过声波进行AP配置

}
