package com.nokia.maps.common;

/**
 * A rectangular area given by its top left and bottom right corners.
 */
public class GeoBoundingBox implements GeoArea {
    /**
     * The corners are kept as given, not copied. GeoCoordinate has setters, so changing a corner
     * later moves the box.
     */
    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    /**
     * Either corner may be null; such a box is not valid.
     *
     * @param topLeft the north west corner
     * @param bottomRight the south east corner
     */
    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    /**
     * @return true when both corners are set
     */
    public boolean isValid() {
        // Only presence is checked, not that topLeft lies north west of bottomRight.
        return topLeft != null && bottomRight != null;
    }
}
