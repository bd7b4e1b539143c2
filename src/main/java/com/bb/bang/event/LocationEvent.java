/*
 * Immutable event carrying an address with its latitude and longitude; all three fields are final
 * and set only in the constructor.
 */
package com.bb.bang.event;

public class LocationEvent {
    public final String address;
    public final double latitude;
    public final double longitude;

    public LocationEvent(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
