package com.nokia.places;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;

/**
 * Interface for a location: an address with its positions on the map.
 */
public interface Location {
    /**
     * Retrieves the id.
     *
     * @return The id of this location, or null if it has none.
     */
    public String getId();

    /**
     * Retrieves the address.
     *
     * @return The address of this location.
     */
    public Address getAddress();

    /**
     * Retrieves the label.
     *
     * @return The display name of this location.
     */
    public String getLabel();

    /**
     * Retrieves the display position.
     *
     * @return The position at which this location is shown.
     */
    public GeoCoordinate getDisplayPosition();

    /**
     * Retrieves the navigation positions.
     *
     * @return The positions to navigate to; an empty array when there are none.
     */
    public GeoCoordinate[] getNavigationPositions();

    /**
     * Retrieves one navigation position.
     *
     * @param i The index of the position.
     * @return The navigation position.
     * @throws ArrayIndexOutOfBoundsException if there is no position with this index.
     */
    public GeoCoordinate getNavigationPosition(int i);

    /**
     * Retrieves the number of navigation positions.
     *
     * @return The number of navigation positions.
     */
    public int getNumberOfNavigationPositions();

    /**
     * Retrieves the map view.
     *
     * @return The area of the map covering this location.
     */
    public GeoBoundingBox getMapView();
}
