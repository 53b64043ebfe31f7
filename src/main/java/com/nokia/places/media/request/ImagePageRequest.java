package com.nokia.places.media.request;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.ImagePage;
import com.nokia.places.request.Request;

import java.io.IOException;

/**
 * The ImagePageRequest class is utilized to retrieve the images of a place, a page at a time,
 * from the Places service.
 */
public interface ImagePageRequest extends Request {

    /**
     * Retrieves the first page of images of a place.
     *
     * @param placeId The id of the Place.
     * @return ImagePage
     * @throws IllegalArgumentException if the place id is null or empty.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ImagePage getImages(String placeId) throws IOException, ServiceError;

    /**
     * Retrieves the first page of images of a place; the listener receives it.
     *
     * @param placeId The id of the Place.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the place id is null or empty.
     *
     * @see ImagePageRequestListener
     */
    public void getImages(String placeId, ImagePageRequestListener listener);
}
