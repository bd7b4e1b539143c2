/*
 * Holds a mutable set of flags and numbers reported alongside an ErrorCode. Only the error code is
 * set at construction, and every other field keeps its Java default (false or 0) until its setter
 * is called. Getters return whatever was last stored, with no checks on range or on consistency
 * between fields.
 */
package com.fenvavel.opensdk.lan.model;

public class AiFacePicConfig {
    private ErrorCode errorCode;
    private boolean isLocalStorage;
    private boolean isAreaNetwork;
    private int     space;
    private boolean isConnected;
    private int host;
    private boolean isGb;

    /**
     * The errorCode is stored as given, including null, and host and space start at 0.
     */
    public AiFacePicConfig(ErrorCode errorCode){
        this.errorCode = errorCode;
    }

    public boolean isLocalStorage() {
        return isLocalStorage;
    }

    public int getSpace() {
        return space;
    }

    public boolean isAreaNetwork() {
        return isAreaNetwork;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setAreaNetwork(boolean areaNetwork) {
        isAreaNetwork = areaNetwork;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setLocalStorage(boolean localStorage) {
        isLocalStorage = localStorage;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public boolean isGb() {
        return isGb;
    }

    public void setGb(boolean gb) {
        isGb = gb;
    }
}
