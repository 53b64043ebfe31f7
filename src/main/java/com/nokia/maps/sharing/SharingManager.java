package com.nokia.maps.sharing;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Place;
import com.nokia.maps.map.MapDisplay;
import com.nokia.places.Location;
import com.nokia.places.PlaceLink;

import geo.search.SharingManagerImpl;

/**
 * SharingManager class is used to generate map urls object for sharing purposes.
 */
public abstract class SharingManager {

	/**
	 * Holds the one shared implementation. It stays null until the first getInstance call and is
	 * never reset or replaced afterwards, so every caller works with the same object, and with any
	 * state that object keeps, for the life of the class.
	 */
	private static SharingManager instance;

	/**
	 * Gets SharingManager instance
	 */
    public static SharingManager getInstance() {
		// Creation waits for the first request, so SharingManagerImpl is not constructed unless
		// sharing is actually asked for.
		if (instance == null) {
			// The concrete class is chosen here and nowhere else. Callers only see the abstract
			// type, so a different implementation means changing just this line.
			instance = new SharingManagerImpl();
		}

		// Never null here: after the branch above, instance always refers to a SharingManagerImpl.
		// If its constructor throws, the exception reaches the caller and instance stays null for
		// the next try.
		return instance;
	}

    /**
     * Gets a url to the current MapDisplay appropriate for sharing to another application.
     *
     * @return url if encoding is successful, null otherwise.
     */
    public abstract String getMapUrl(MapDisplay display);

    /**
     * Gets a url that describes this place.
     *
     * @param place The place to share.
     * @return A url describing the given place.
     */
    public abstract String getPlaceUrl(Place place);

    /**
     * Gets a url that describes this place.
     *
     * @param place The place to share.
     * @return A url describing the given place.
     */
    public abstract String getPlaceUrl(com.nokia.places.Place place);

    /**
     * Gets a url that describes this PlaceLink.
     *
     * @param place The PlaceLink object to generate a shareable url to.
     * @return A url describing the given PlaceLink or null if the url cannot be determined.
     */
    public abstract String getPlaceUrl(PlaceLink place);

    /**
     * Helper method to create the url to search near the given coordinates.
     *
     * @param coordinates The coordinates indicating the search area.
     * @param zoomLevel The zoom level to include which will dictate how much area will be included.
     * @return A url of a POI search for the given area at zoomLevel.
     */
    public abstract String getPoiUrl(GeoCoordinate[] coordinates, int zoomLevel);

    /**
     * Gets a url to the the location using the smallest available map target size.
     *
     * @param location The location to share.
     * @return A url to which the location can be shared.
     */
    public abstract String getLocationUrl(com.nokia.places.Location location, int width, int height);

    /**
     * Gets a url to the the location using the smallest available map target size.
     *
     * @param location The location to share.
     * @param width The maximum allowed width for the map target.
     * @param height The maximum allowed height for the map target.
     * @param maxTarget A value indicating whether to fill the target. If set to true then it is
     * up to the implementation to increase the size of the target as necessary.
     *
     * @return A url to which the location can be shared.
     */
    public abstract String getLocationUrl(com.nokia.places.Location location, int width, int height, boolean maxTarget);

    /**
     * Gets a url to the the location using the smallest available map target size.
     *
     * @param location The location to share.
     * @return A url to which the location can be shared.
     */
    public abstract String getLocationUrl(com.nokia.maps.common.Location location, int width, int height);

    /**
     * Gets a url to the the location using the smallest available map target size.
     *
     * @param location The location to share.
     * @param width The maximum allowed width for the map target.
     * @param height The maximum allowed height for the map target.
     * @param maxTarget A value indicating whether to fill the target. If set to true then it is
     * up to the implementation to increase the size of the target as necessary.
     *
     * @return A url to which the location can be shared.
     */
    public abstract String getLocationUrl(com.nokia.maps.common.Location location, int width, int height, boolean maxTarget);
}
