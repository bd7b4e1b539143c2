/*
 * Stand-in for the AMap search SDK (com.amap.api.services), whose served jars need the vendor's
 * servers: a place found by a POI search or near a reverse-geocoded point (see Places).
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final String adCode;
    private final int distance;

    PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet, String provinceName,
            String cityName, String adName, String adCode, int distance) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.adCode = adCode;
        this.distance = distance;
    }

    PoiItem withDistance(int metres) {
        return new PoiItem(poiId, latLonPoint, title, snippet, provinceName, cityName, adName, adCode, metres);
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The place's name. */
    public String getTitle() {
        return title;
    }

    /** The place's street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district's name. */
    public String getAdName() {
        return adName;
    }

    /** The district's code. */
    public String getAdCode() {
        return adCode;
    }

    /** Metres from the point searched around, or -1 for a keyword search. */
    int getDistance() {
        return distance;
    }
}
