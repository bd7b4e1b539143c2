/*
 * Integer codes for a scanned camera's authentication state, held in a camera's status field.
 */
package com.fenvavel.opensdk.setup.model;

/**
 * 通过二维码或智能配置扫出来摄像机的状态
 */
public class AuthDevStatus {

	public static final int STATUS_UNAUTH = 0; // 该摄像机未认证
	public static final int STATUS_AUTHDEVED = 1; // 该摄像机已认证
	public static final int STATUS_DEV_REGISTED = 2; // 该UID已经被占用

}
