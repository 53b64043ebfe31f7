package com.nokia.places.geo.request;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.Location;
import com.nokia.places.request.Request;

import java.io.IOException;

/**
 * The ReverseGeocodeRequest class is utilized to find the addresses at a position. The number
 * of locations is limited by the page size of the request's
 * {@link com.nokia.places.request.Modifier}.
 */
public interface ReverseGeocodeRequest extends Request {

    /**
     * Finds the locations, with their addresses, at a position.
     *
     * @param coordinate The position.
     * @return The locations; an empty array when there are none.
     * @throws IllegalArgumentException if the coordinate is null.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] reverseGeocode(GeoCoordinate coordinate) throws IOException, ServiceError;

    /**
     * Finds the locations, with their addresses, at a position; the listener receives them.
     *
     * @param coordinate The position.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the coordinate is null.
     *
     * @see ReverseGeocodeRequestListener
     */
    public void reverseGeocode(GeoCoordinate coordinate, ReverseGeocodeRequestListener listener);
}
