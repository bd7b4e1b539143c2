/*
 * Message plus a typed data payload and a public addVideoApiUrl string.
 */
package com.bb.bang.model;

public class DataDocument<T> extends Message {

    public String addVideoApiUrl;

    /**
     * T is erased at runtime, so whatever fills data must be given the concrete type.
     */
    private T data;

    public T getData() {
        return data;
    }
}
