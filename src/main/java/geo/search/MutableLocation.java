package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;

/**
 * A location of the place search. Every field is a plain holder and starts null; unlike
 * PlaceLocation, the address is kept as given, so a place without an address has a null one.
 */
public final class MutableLocation implements Location {
    /**
     * Getters return the held references as they are, and null when never set.
     */
    private Address address;
    private String label;
    private GeoCoordinate displayPosition;
    private GeoCoordinate[] navigationPositions;
    private GeoBoundingBox mapView;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GeoCoordinate getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(GeoCoordinate displayPosition) {
        this.displayPosition = displayPosition;
    }

    public GeoCoordinate[] getNavigationPositions() {
        // The same array given to setNavigationPositions is returned, so it stays shared with
        // whoever set it.
        return navigationPositions;
    }

    public void setNavigationPositions(GeoCoordinate[] navigationPositions) {
        this.navigationPositions = navigationPositions;
    }

    public GeoBoundingBox getMapView() {
        return mapView;
    }

    /**
     * Null is accepted; no field is checked or defaulted.
     */
    public void setMapView(GeoBoundingBox mapView) {
        this.mapView = mapView;
    }
}
