package com.fenvavel.opensdk.lan.model;

/**
 * 局域网配置接口的返回结果
 */
public class Result {
}
