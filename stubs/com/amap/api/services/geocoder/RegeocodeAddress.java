/*
 * Stand-in for the AMap search SDK's reverse-geocode answer: the area of the nearest known place
 * and the places within the query's radius, nearest first.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final PoiItem nearest;
    private final List<PoiItem> pois;

    RegeocodeAddress(PoiItem nearest, List<PoiItem> pois) {
        this.nearest = nearest;
        this.pois = pois;
    }

    public String getProvince() {
        return nearest.getProvinceName();
    }

    public String getCity() {
        return nearest.getCityName();
    }

    public String getDistrict() {
        return nearest.getAdName();
    }

    public String getAdCode() {
        return nearest.getAdCode();
    }

    public String getFormatAddress() {
        return nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName() + nearest.getSnippet();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
