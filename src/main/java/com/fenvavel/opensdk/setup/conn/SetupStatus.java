/*
 * Lists the outcomes of each setup phase, from environment check through registration, device
 * connection, configuration and WiFi restore to the online check, plus a manual stop. Each
 * constant also carries an error code, username, live info and auth record, set through chained
 * setters. build returns its argument unchanged, so these extras live on the shared constant and
 * persist until overwritten.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.setup.model.AuthDev;

public enum SetupStatus {

    /** 配置环境信息 */
    SETUP_ENV_INITNG,
    SETUP_ENV_DEV_NOTACTIVE,
    SETUP_ENV_NOTBIND_BAIDU,		// 0. 无效百度Token
    SETUP_ENV_SMART_WIFI_NOMATCH,	// 0. 智能配置非2.4Ghz
    SETUP_ENV_SMART_TIMEOUT,		// 0. 智能配置超时
    SETUP_ENV_HIWIFI_CONNEVCT_TIMEOUT,
    SETUP_ENV_INITED,
    
    
    /** 注册设备信息 */
    //设备授权
    AUTH_DEV_SUCCESS,
    AUTH_DEV_FAIL,
    AUTH_DEV_EXPIRED,
    
    REGISTER_ING,
    REGISTER_SUCCESS,
    REGISTED,
    REGISTER_NOTPERMISSION,
    REGISTER_FAIL,
    REGISTER_CONNECT_FAIL,
    REGISTER_PERMISSION_DENIED,

    /** 连接CAM */
    CONNECT_DEV_ING,
    CONNECT_DEV_MANUALAP_WAIT,
    CONNECT_DEV_SUCCESS,
    CONNECT_DEV_FAIL,

    /** 配置设备 */
    CONF_DEV_ING,
    CONF_DEV_SUCCESS,
    CONF_DEV_FAIL,
    CONF_CONNECTDEV_FAIL,
    CONF_PERMISSION_DENIED,

    /** 连接到WiFi */
    CONNECT_WIFI_ING,
    CONNECT_WIFI_MANUALAP_WAIT,
    CONNECT_WIFI_SUCCESS,
    CONNECT_WIFI_FAIL,

    /** 配置设备完成确认(服务器)是否在线 */
    SETUP_SUCCESS,
    SETUP_FAIL,

    /** 配置手动停止 */
    SETUP_STOPTED;

    /**
     * Defaults to 0 until setErrorCode is called.
     */
    private int errorCode;
    private String username;
    private CamLive camlive;
    private AuthDev authdev;
    
    /**
     * Returns the same constant, not a copy.
     */
    public static SetupStatus build(SetupStatus status) {
        return status;
    }

    public String getUserName() {
    	// The AuthDev's username takes precedence; a null result becomes an empty string.
    	String temp = authdev != null ? authdev.getUsername() : username;
        return temp == null ? "" : temp;
    }
    

    public SetupStatus setCamLive(CamLive camlive) {
    	this.camlive = camlive;
    	return this;
    }
    
    public CamLive getCamlive() {
		return camlive;
	}

    public SetupStatus setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AuthDev getAuthdev() {
		return authdev;
	}
    
    public SetupStatus setAuthdev(AuthDev authdev) {
		this.authdev = authdev;
		return this;
	}
    
    public SetupStatus setUsername(String username) {
		this.username = username;
		return this;
	}
}
