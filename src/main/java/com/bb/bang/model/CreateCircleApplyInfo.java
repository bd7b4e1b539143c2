/*
 * Read-only circle creation application: circle name, type as a string and the user's name.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class CreateCircleApplyInfo implements Serializable {

    private String circleName;
    private String type;
    private String userName;

    public String getCircleName() {
        return circleName;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
