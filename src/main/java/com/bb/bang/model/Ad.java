/*
 * Holds an ad's two URL strings, readable only through getters.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class Ad implements Serializable {

    private String inUrl;
    private String outUrl;

    public String getInUrl() {
        return inUrl;
    }

    public String getOutUrl() {
        return outUrl;
    }
}
