package com.nokia.places.request;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.Category;

import java.io.IOException;

/**
 * The CategoryRequest class is utilized to retrieve the place categories that the Places
 * service offers at a position.
 */
public interface CategoryRequest extends Request {

    /**
     * Retrieves the categories at a position.
     *
     * @param position The position.
     * @return The categories; an empty array when there are none.
     * @throws IllegalArgumentException if the position is null.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public Category[] getCategories(GeoCoordinate position) throws IOException, ServiceError;

    /**
     * Retrieves the categories at a position; the listener receives them.
     *
     * @param position The position.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the position is null.
     *
     * @see CategoryRequestListener
     */
    public void getCategories(GeoCoordinate position, CategoryRequestListener listener);
}
