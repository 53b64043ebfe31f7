package com.nokia.places.media.request;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.request.Request;

import java.io.IOException;

/**
 * The ReviewPageRequest class is utilized to retrieve the reviews of a place, a page at a time,
 * from the Places service.
 */
public interface ReviewPageRequest extends Request {

    /**
     * Retrieves the first page of reviews of a place.
     *
     * @param placeId The id of the Place.
     * @return ReviewPage
     * @throws IllegalArgumentException if the place id is null or empty.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ReviewPage getReviews(String placeId) throws IOException, ServiceError;

    /**
     * Retrieves the first page of reviews of a place; the listener receives it.
     *
     * @param placeId The id of the Place.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the place id is null or empty.
     *
     * @see ReviewPageRequestListener
     */
    public void getReviews(String placeId, ReviewPageRequestListener listener);
}
