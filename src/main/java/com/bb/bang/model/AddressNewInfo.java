package com.bb.bang.model;

import java.io.Serializable;

public class AddressNewInfo implements Serializable {

    private int addCertType;
    private String address;
    private String picture;

    public int getAddCertType() {
        return addCertType;
    }

    public void setAddCertType(int addCertType) {
        this.addCertType = addCertType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
