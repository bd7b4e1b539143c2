/*
 * One entry in a RedDetail's record list: a person's name and photo, the amount they got, and the
 * time as text.
 */
package com.bb.bang.model;

public class RedRecord extends Item {

    private String name;
    private String photo;
    private double amount;
    private String getRedTime;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public double getAmount() {
        return amount;
    }

    public String getGetRedTime() {
        return getRedTime;
    }
}
