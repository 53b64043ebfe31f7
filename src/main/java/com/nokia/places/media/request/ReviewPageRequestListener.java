package com.nokia.places.media.request;

import com.nokia.places.media.ReviewPage;

/**
 * Receives the result of a {@link ReviewPageRequest} made with a listener.
 */
public interface ReviewPageRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param page The page of reviews.
     */
    public void onRequestComplete(ReviewPageRequest request, ReviewPage page);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(ReviewPageRequest request, Throwable error);
}
