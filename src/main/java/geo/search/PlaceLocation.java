/*
 * Adapts a location from the places package to the common Location interface. The constructor
 * copies the address, display position, label, map view and navigation positions into a
 * LocationData, and the setters write into that same holder. The address is wrapped in an
 * AddressAdapter both when stored and again when read.
 */
package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;

public final class PlaceLocation implements Location {
    private LocationData data = new LocationData();

	public PlaceLocation(com.nokia.places.Location location) {
        // The cast requires the source location's address to be a common Address.
        setAddress((Address)location.getAddress());
        setDisplayPosition(location.getDisplayPosition());
        setLabel(location.getLabel());
        setMapView(location.getMapView());
        setNavigationPositions(location.getNavigationPositions());
	}

	public Address getAddress() {
        // Each call wraps the stored address in a new adapter, so callers get a different object
        // every time.
        return new AddressAdapter(data.getAddress());
    }

	public void setAddress(Address address) {
        data.setAddress(new AddressAdapter(address));
    }

	public String getLabel() {
        return data.getLabel();
    }

	public void setLabel(String value) {
        data.setLabel(value);
    }

	public void setDisplayPosition(GeoCoordinate coord) {
        data.setDisplayPosition(coord);
    }

	public GeoCoordinate getDisplayPosition() {
        return data.getDisplayPosition();
    }

	public void setNavigationPositions(GeoCoordinate[] navPositions) {
        data.setNavigationPositions(navPositions);
    }

	public GeoCoordinate[] getNavigationPositions() {
        return data.getNavigationPositions();
    }

	public void setMapView(GeoBoundingBox box) {
        data.setMapView(box);
    }

	public GeoBoundingBox getMapView() {
        return data.getMapView();
    }
}
