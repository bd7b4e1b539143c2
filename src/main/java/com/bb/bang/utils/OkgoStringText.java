/*
 * Empty class that declares no fields or methods.
 */
package com.bb.bang.utils;

public class OkgoStringText {
}
