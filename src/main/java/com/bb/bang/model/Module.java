/*
 * Adds a photo string and a nextTo string to Item; toString prints only these two, not any field
 * inherited from Item.
 */
package com.bb.bang.model;

public class Module extends Item {

    private String photo;
    private String nextTo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNextTo() {
        return nextTo;
    }

    public void setNextTo(String nextTo) {
        this.nextTo = nextTo;
    }

    @Override
    public String toString() {
        return "Module{" + "photo='" + photo + '\'' + ", nextTo='" + nextTo + '\'' + '}';
    }
}
