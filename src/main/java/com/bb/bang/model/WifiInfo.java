/*
 * Account and password pair fixed at construction; no method changes either field afterwards.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class WifiInfo implements Serializable {

    private String account;
    private String password;

    public WifiInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
