package com.bb.bang.model;

public class RedRecord extends Item {

    private String name;
    private String photo;
    private double amount;
    private String getRedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGetRedTime() {
        return getRedTime;
    }

    public void setGetRedTime(String getRedTime) {
        this.getRedTime = getRedTime;
    }
}
