/*
 * Cert subtype for a residential-community certification, adding an address, a certification type
 * and details used for a newly added community. Gson reads address from the "specificAddress" key
 * and addCertType from "addType"; newInfo uses its own field name.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

/**
 * 小区认证
 */
public class AddressCert extends Cert {

    /**
     * 小区名
     */
    @SerializedName("specificAddress")
    private String address;
    @SerializedName("addType")
    private int addCertType;

    /**
     * 针对新增小区的小区信息
     */
    private AddressNewInfo newInfo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddCertType() {
        return addCertType;
    }

    public void setAddCertType(int addCertType) {
        this.addCertType = addCertType;
    }

    public AddressNewInfo getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(AddressNewInfo newInfo) {
        this.newInfo = newInfo;
    }

    /**
     * Prints only this class's fields, not those inherited from Cert or Item.
     */
    @Override
    public String toString() {
        return "AddressCert{" +
                "address='" + address + '\'' +
                ", addCertType=" + addCertType +
                ", newInfo=" + newInfo +
                '}';
    }
}
