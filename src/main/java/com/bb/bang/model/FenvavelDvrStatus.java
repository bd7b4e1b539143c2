/*
 * FenvavelResult subtype carrying one int status code.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelDvrStatus extends FenvavelResult implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
