package com.nokia.maps.common;

/**
 * A geographic position: latitude and longitude in degrees (WGS84) and an altitude in meters.
 */
public class GeoCoordinate {
    private double latitude;
    private double longitude;
    /**
     * Only the altitude is fixed. Latitude and longitude can be changed through their setters.
     */
    private final float altitude;

    /**
     * Creates a coordinate.
     *
     * @param latitude latitude in degrees
     * @param longitude longitude in degrees
     * @param altitude altitude in meters, Float.NaN when unknown
     */
    public GeoCoordinate(double latitude, double longitude, float altitude) {
        // No range check: a latitude of 95 is kept as it is.
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /**
     * Creates a copy of another coordinate.
     *
     * @param other the coordinate to copy
     */
    public GeoCoordinate(GeoCoordinate other) {
        // Copies the three values, so later setter calls on either coordinate leave the other
        // alone. A null other throws NullPointerException.
        this(other.latitude, other.longitude, other.altitude);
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

    public float getAltitude() {
        return altitude;
    }
}
