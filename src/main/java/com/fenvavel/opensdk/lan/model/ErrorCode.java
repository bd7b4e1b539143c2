package com.fenvavel.opensdk.lan.model;

/**
 * 局域网接口错误码
 */
public enum ErrorCode {
}
