/*
 * Read-only address certification data: an int cert type code, the address text and a picture
 * string.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class AddressNewInfo implements Serializable {

    private int addCertType;
    private String address;
    private String picture;

    public int getAddCertType() {
        return addCertType;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }
}
