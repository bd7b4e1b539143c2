/*
 * Product as a list Item: int id, photo, price, proType code and tip, all getter-only.
 */
package com.bb.bang.model;

public class Product extends Item {

    private int id;
    private String photo;
    /**
     * A double, so sums carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private int proType;
    private String tip;

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public double getPrice() {
        return price;
    }

    public int getProType() {
        return proType;
    }

    public String getTip() {
        return tip;
    }
}
