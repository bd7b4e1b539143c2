/*
 * FenvavelResult subtype carrying one url string.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelDvrPlayInfo extends FenvavelResult implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
