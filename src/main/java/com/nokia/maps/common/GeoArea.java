package com.nokia.maps.common;

/**
 * An area on the map that a search can be limited to.
 */
public interface GeoArea {

    /**
     * @return true when the area is complete enough to be used in a request
     */
    boolean isValid();
}
