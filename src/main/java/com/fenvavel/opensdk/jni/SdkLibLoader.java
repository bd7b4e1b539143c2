/*
 * Loads a native library by name; failures surface as link or security errors.
 */
package com.fenvavel.opensdk.jni;

public interface SdkLibLoader {
    public void loadLibrary(String libraryName)
            throws UnsatisfiedLinkError, SecurityException;
}
