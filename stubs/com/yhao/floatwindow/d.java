/*
 * Stand-in for FloatWindow (com.yhao.floatwindow), which no registry serves, under the short
 * name the code calls: b() takes down the floating window. Nothing in the app puts one up, so
 * there is never one to take down.
 */
package com.yhao.floatwindow;

public class d {

    public static void b() {
    }
}
