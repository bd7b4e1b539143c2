/*
 * Holds an integer error code and its message, set together in the constructor or through
 * setErrValue.
 */
package com.cms.fenvavel.cms;

/**
 * 错误描述
 * 
 */
public class CmsErr {
	private int iErrCode;
	private String strErr;
	
	public CmsErr(int err_code, String err_msg) {
		this.iErrCode = err_code;
		this.strErr = err_msg;
	}
	
	public void setErrValue(int err_code, String err_msg) {
		this.iErrCode = err_code;
		this.strErr = err_msg;
	}
	
	public int getErrCode() {
		return iErrCode;
	}
	
	public String getErrMsg() {
		return strErr;
	}
}
