/*
 * Stand-in for the OpenIM SDK's tribe (group chat), handed to IYWTribePushListener.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
