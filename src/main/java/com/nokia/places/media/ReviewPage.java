package com.nokia.places.media;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.Page;
import com.nokia.places.media.request.ReviewPageRequestListener;

import geo.search.Review;

import java.io.IOException;

/**
 * Interface for a page of reviews of a place.
 */
public interface ReviewPage extends Page {
    /**
     * Retrieves the reviews of this page.
     *
     * @return The reviews; an empty array when there are none.
     */
    public Review[] getItems();

    /**
     * Retrieves the next page.
     *
     * @return The next page.
     * @throws IllegalStateException if there is no next page.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ReviewPage nextPage() throws IOException, ServiceError;

    /**
     * Retrieves the next page; the listener receives it.
     *
     * @param listener A request listener.
     * @throws IllegalStateException if there is no next page.
     *
     * @see ReviewPageRequestListener
     */
    public void nextPage(ReviewPageRequestListener listener);
}
