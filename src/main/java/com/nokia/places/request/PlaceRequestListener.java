package com.nokia.places.request;

import com.nokia.places.Place;

/**
 * Receives the result of a {@link PlaceRequest} made with a listener.
 */
public interface PlaceRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param place The place.
     */
    public void onRequestComplete(PlaceRequest request, Place place);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(PlaceRequest request, Throwable error);
}
