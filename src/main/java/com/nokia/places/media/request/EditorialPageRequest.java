package com.nokia.places.media.request;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.EditorialPage;
import com.nokia.places.request.Request;

import java.io.IOException;

/**
 * The EditorialPageRequest class is utilized to retrieve the editorials of a place, a page at a time,
 * from the Places service.
 */
public interface EditorialPageRequest extends Request {

    /**
     * Retrieves the first page of editorials of a place.
     *
     * @param placeId The id of the Place.
     * @return EditorialPage
     * @throws IllegalArgumentException if the place id is null or empty.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public EditorialPage getEditorials(String placeId) throws IOException, ServiceError;

    /**
     * Retrieves the first page of editorials of a place; the listener receives it.
     *
     * @param placeId The id of the Place.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the place id is null or empty.
     *
     * @see EditorialPageRequestListener
     */
    public void getEditorials(String placeId, EditorialPageRequestListener listener);
}
