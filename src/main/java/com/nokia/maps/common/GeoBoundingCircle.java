package com.nokia.maps.common;

/**
 * A circular area given by its center and its radius in meters.
 */
public class GeoBoundingCircle implements GeoArea {
    private final GeoCoordinate center;
    private final float radius;

    /**
     * @param center the center of the circle
     * @param radius the radius in meters
     */
    public GeoBoundingCircle(GeoCoordinate center, float radius) {
        // The center is kept as given, not copied.
        this.center = center;
        this.radius = radius;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * @return true when the center is set and the radius is a positive number
     */
    public boolean isValid() {
        // A radius of 0, a negative radius or NaN all make the circle invalid.
        return center != null && radius > 0;
    }
}
