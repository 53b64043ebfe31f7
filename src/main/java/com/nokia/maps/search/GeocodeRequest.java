package com.nokia.maps.search;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * The GeocodeRequest interface is utilized to find the locations that match
 * a search text or an address. The search can be limited to a {@link GeoArea}.
 * A request runs one search at a time: a call made while an asynchronous
 * search is still running throws an IllegalStateException.
 */
public interface GeocodeRequest {

    /**
     * Finds the locations that match the given address.
     *
     * @param address The address to search for; must not be null.
     * @param area The area to search in, or null for no spatial filter.
     * @return The locations found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] geocode(Address address, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the locations that match the given address. The result is passed
     * to the listener.
     *
     * @param address The address to search for; must not be null.
     * @param area The area to search in, or null for no spatial filter.
     * @param listener A request listener.
     *
     * @see GeocodeRequestListener
     */
    public void geocode(Address address, GeoArea area, GeocodeRequestListener listener);

    /**
     * Finds the locations that match the given search text.
     *
     * @param searchText The text to search for; must not be null.
     * @param area The area to search in, or null for no spatial filter.
     * @return The locations found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] geocode(String searchText, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the locations that match the given search text. The result is
     * passed to the listener.
     *
     * @param searchText The text to search for; must not be null.
     * @param area The area to search in, or null for no spatial filter.
     * @param listener A request listener.
     *
     * @see GeocodeRequestListener
     */
    public void geocode(String searchText, GeoArea area, GeocodeRequestListener listener);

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
