package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * A stand-in for the map renderer, which is not part of this project. It holds only what
 * sharing reads of a map: the center and the zoom level. Nothing is drawn.
 */
public class MapDisplay {
    private GeoCoordinate center;
    private int zoomLevel;

    /**
     * Gets the center of the map, null until one is set.
     */
    public GeoCoordinate getCenter() {
        return center;
    }

    public void setCenter(GeoCoordinate center) {
        this.center = center;
    }

    /**
     * Gets the zoom level of the map, 0 until one is set.
     */
    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
