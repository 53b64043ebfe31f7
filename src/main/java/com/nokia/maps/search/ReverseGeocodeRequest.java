package com.nokia.maps.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * The ReverseGeocodeRequest interface is utilized to find the addresses at
 * a coordinate. A request runs one search at a time: a call made while an
 * asynchronous search is still running throws an IllegalStateException.
 */
public interface ReverseGeocodeRequest {

    /**
     * Finds the locations at the given coordinate.
     *
     * @param coordinate The coordinate to look up; must not be null.
     * @return The locations found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] reverseGeocode(GeoCoordinate coordinate) throws IOException, ServiceError;

    /**
     * Finds the locations at the given coordinate. The result is passed to
     * the listener.
     *
     * @param coordinate The coordinate to look up; must not be null.
     * @param listener A request listener.
     *
     * @see ReverseGeocodeRequestListener
     */
    public void reverseGeocode(GeoCoordinate coordinate, ReverseGeocodeRequestListener listener);

    /**
     * Sets the largest number of results the next search returns.
     *
     * @param count The number of results; must be greater than zero.
     * @throws IllegalArgumentException if count is zero or less.
     */
    public void setMaxResults(int count);

    /**
     * Gets the largest number of results the next search returns.
     *
     * @return The number of results, 20 unless set.
     */
    public int getMaxResults();
}
