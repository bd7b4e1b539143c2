/*
 * Stand-in for the OpenIM SDK's Pointcut: the handle its customisation classes are built with.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
