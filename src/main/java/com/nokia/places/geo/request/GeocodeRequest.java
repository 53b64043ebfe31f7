package com.nokia.places.geo.request;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.Address;
import com.nokia.places.Location;
import com.nokia.places.request.Request;

import java.io.IOException;

/**
 * The GeocodeRequest class is utilized to find the locations that match a text or the fields
 * of an {@link Address}, optionally within an area. The number of locations is limited by the
 * page size of the request's {@link com.nokia.places.request.Modifier}.
 */
public interface GeocodeRequest extends Request {

    /**
     * Finds the locations that match a text.
     *
     * @param searchText The text, for example a free-form address.
     * @param area The area to search in, or null for no spatial filter.
     * @return The locations; an empty array when there are none.
     * @throws IllegalArgumentException if the text is null or the area is not valid.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] geocode(String searchText, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the locations that match a text; the listener receives them.
     *
     * @param searchText The text, for example a free-form address.
     * @param area The area to search in, or null for no spatial filter.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the text is null or the area is not valid.
     *
     * @see GeocodeRequestListener
     */
    public void geocode(String searchText, GeoArea area, GeocodeRequestListener listener);

    /**
     * Finds the locations that match the fields of an address. Fields that are not set do
     * not constrain the search.
     *
     * @param address The address.
     * @param area The area to search in, or null for no spatial filter.
     * @return The locations; an empty array when there are none.
     * @throws IllegalArgumentException if the address is null or the area is not valid.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Location[] geocode(Address address, GeoArea area) throws IOException, ServiceError;

    /**
     * Finds the locations that match the fields of an address; the listener receives them.
     *
     * @param address The address.
     * @param area The area to search in, or null for no spatial filter.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the address is null or the area is not valid.
     *
     * @see GeocodeRequestListener
     */
    public void geocode(Address address, GeoArea area, GeocodeRequestListener listener);
}
