/*
 * Holds a latitude/longitude pair that is built either through newLatLon or through the setters.
 */
package com.ym.base.bean;

/**
 * A located position (latitude/longitude); LocationUtil.LocationEntity adds the city.
 */
public class RCLocationInfoEntity {
    private double latitude;
    private double longitude;

    /**
     * Writes the fields directly, so newLatLon(30.5, 114.3) yields latitude 30.5 and longitude
     * 114.3. An object made with the no-argument constructor holds 0.0 for both values.
     */
    public static RCLocationInfoEntity newLatLon(double latitude, double longitude) {
        RCLocationInfoEntity entity = new RCLocationInfoEntity();
        entity.latitude = latitude;
        entity.longitude = longitude;
        return entity;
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
