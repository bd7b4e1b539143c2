/*
 * Mutable location: address text, city name, an int city code, latitude and longitude, each with a
 * getter and a setter.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    private String address;
    private String city;
    private int cityCode;
    /**
     * Doubles default to 0.0, so an unset location reads as 0, 0, and callers cannot tell a
     * missing value from a real zero.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
