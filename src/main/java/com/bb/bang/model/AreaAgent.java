/*
 * Read-only id and name pair, serializable with Java serialization.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class AreaAgent implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
