package geo.search;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.places.Address;
import com.nokia.places.Location;

import java.util.Vector;

/**
 * This class represents a location.
 */
public final class LocationData implements Location {
    /**
     * Represents the address for this location.
     */
    private Address address;

    /**
     * Represents the display name.
     */
    private String label;

    /**
     * Represents the display position.
     */
    private GeoCoordinate displayPosition;

    /**
     * List of navigation positions.
     */
    private final Vector navigationPositions = new Vector();

    /**
     * The map view covering this place.
     */
    private GeoBoundingBox mapView;

    /*implements com.nokia.places.Location*/

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getAddress()
     */
    public final Address getAddress() {
        return this.address;
    }

    /**
     * Sets the address for this location object.
     * @param address The address for this location object.
     */
    public final void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Returns null.
     * @return null.
     */
    public final String getId() {
        // Locations carry no id, so this is always null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getLabel()
     */
    public final String getLabel() {
        return this.label;
    }

    /**
     * Sets the display name for this location object.
     * @param name The display name for this location object.
     */
    public final void setLabel(String name) {
        this.label = name;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getDisplayPosition()
     */
    public final GeoCoordinate getDisplayPosition() {
        return this.displayPosition;
    }

    /**
     * Sets the display position for this location object.
     * @param displayPosition The display position for this location object.
     */
    public final void setDisplayPosition(GeoCoordinate displayPosition) {
        this.displayPosition = displayPosition;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getNavigationPositions()
     */
    public final GeoCoordinate[] getNavigationPositions() {
        // Returns a new array each call. The coordinates in it are the stored objects themselves.
        GeoCoordinate[] positionsArray = new GeoCoordinate[this.navigationPositions.size()];
        this.navigationPositions.copyInto(positionsArray);
        return positionsArray;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getNavigationPosition(int)
     */
    public final GeoCoordinate getNavigationPosition(int i) {
        // Valid indexes run from 0 to size-1. Anything else, including any index on an empty list,
        // throws ArrayIndexOutOfBoundsException.
        if (i >= 0 && i <= (navigationPositions.size() - 1)) {
            // Returns a new GeoCoordinate built from the stored one rather than the stored object
            // itself.
            return new GeoCoordinate((GeoCoordinate)navigationPositions.elementAt(i));
        } else {
            throw new ArrayIndexOutOfBoundsException("No item with this index.");
        }
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getNumberOfNavigationPositions()
     */
    public final int getNumberOfNavigationPositions() {
        return this.navigationPositions.size();
    }

    /**
     * Sets the navigation positions.
     * @param positions An array containing the navigation positions.
     */
    public final void setNavigationPositions(GeoCoordinate[] positions) {
        // Replaces the whole list. A null array just clears it, and elements are stored as given.
        this.navigationPositions.removeAllElements();
        if (positions != null) {
            for(int i = 0; i < positions.length; ++i) {
                this.navigationPositions.addElement(positions[i]);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Location#getMapView()
     */
    public final GeoBoundingBox getMapView() {
        return this.mapView;
    }

    /**
     * Sets the map view for this location object.
     * @param mapView The map view for this location object.
     */
    public final void setMapView(GeoBoundingBox mapView) {
        this.mapView = mapView;
    }
}
