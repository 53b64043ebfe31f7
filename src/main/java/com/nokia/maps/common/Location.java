package com.nokia.maps.common;

/**
 * A location found by a search: its address, a label, the position to show it at, the positions
 * to navigate to and the view of the map that covers it.
 */
public interface Location {

    Address getAddress();

    void setAddress(Address address);

    String getLabel();

    void setLabel(String label);

    GeoCoordinate getDisplayPosition();

    void setDisplayPosition(GeoCoordinate position);

    /**
     * An array, as a location can have more than one position to navigate to.
     */
    GeoCoordinate[] getNavigationPositions();

    void setNavigationPositions(GeoCoordinate[] positions);

    GeoBoundingBox getMapView();

    void setMapView(GeoBoundingBox mapView);
}
