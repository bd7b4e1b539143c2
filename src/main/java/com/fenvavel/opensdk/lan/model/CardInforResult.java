package com.fenvavel.opensdk.lan.model;

/**
 * 存储卡信息查询结果
 */
public class CardInforResult extends Result {
}
