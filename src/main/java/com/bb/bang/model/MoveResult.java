/*
 * FenvavelResult subtype carrying a single result string.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class MoveResult extends FenvavelResult implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }
}
