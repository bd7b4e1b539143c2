/*
 * Read-only id and circleName pair.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class LiveCircle implements Serializable {

    private String id;
    private String circleName;

    public String getId() {
        return id;
    }

    public String getCircleName() {
        return circleName;
    }
}
