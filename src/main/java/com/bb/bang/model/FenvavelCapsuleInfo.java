/*
 * FenvavelResult subtype with humidity and temperature kept as strings, so callers must parse them
 * before any arithmetic.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelCapsuleInfo extends FenvavelResult implements Serializable {

    private String humidity;
    private String temperature;

    public String getHumidity() {
        return humidity;
    }

    public String getTemperature() {
        return temperature;
    }
}
