package com.nokia.maps.search;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.Place;
import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * The PlaceSearchRequest interface is utilized to find the places in a
 * {@link GeoArea}, all of them or those that match a search text. The area
 * must not be null and must be valid. A request runs one search at a time:
 * a call made while an asynchronous search is still running throws an
 * IllegalStateException.
 */
public interface PlaceSearchRequest {

    /**
     * Finds the places in the given area.
     *
     * @param filterCategories The categories to search for; not used to
     * narrow the search.
     * @param area The area to search in.
     * @return The places found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Place[] search(String[] filterCategories, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the places in the given area. The result is passed to the
     * listener.
     *
     * @param filterCategories The categories to search for; not used to
     * narrow the search.
     * @param area The area to search in.
     * @param listener A request listener.
     *
     * @see PlaceSearchRequestListener
     */
    public void search(String[] filterCategories, GeoArea area, PlaceSearchRequestListener listener);

    /**
     * Finds the places in the given area that match the search text.
     *
     * @param searchText The text to search for; must not be null or empty.
     * @param categories The categories to search for; not used to narrow the
     * search.
     * @param area The area to search in.
     * @return The places found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Place[] search(String searchText, String[] categories, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the places in the given area that match the search text. The
     * result is passed to the listener.
     *
     * @param searchText The text to search for; must not be null or empty.
     * @param categories The categories to search for; not used to narrow the
     * search.
     * @param area The area to search in.
     * @param listener A request listener.
     *
     * @see PlaceSearchRequestListener
     */
    public void search(String searchText, String[] categories, GeoArea area, PlaceSearchRequestListener listener);

    /**
     * Finds the places in the given area that match the search text.
     *
     * @param searchText The text to search for; must not be null or empty.
     * @param area The area to search in.
     * @return The places found, an empty array if there are none.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Place[] search(String searchText, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the places in the given area that match the search text. The
     * result is passed to the listener.
     *
     * @param searchText The text to search for; must not be null or empty.
     * @param area The area to search in.
     * @param listener A request listener.
     *
     * @see PlaceSearchRequestListener
     */
    public void search(String searchText, GeoArea area, PlaceSearchRequestListener listener);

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
