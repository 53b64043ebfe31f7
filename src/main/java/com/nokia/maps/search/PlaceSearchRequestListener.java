package com.nokia.maps.search;

import com.nokia.maps.common.Place;

/**
 * The PlaceSearchRequestListener interface receives the result of an
 * asynchronous {@link PlaceSearchRequest}.
 */
public interface PlaceSearchRequestListener {

    /**
     * Called when the request completes.
     *
     * @param request The request that completed.
     * @param results The places found.
     */
    public void onRequestComplete(PlaceSearchRequest request, Place[] results);

    /**
     * Called when the request fails.
     *
     * @param request The request that failed.
     * @param error The reason for the failure.
     */
    public void onRequestError(PlaceSearchRequest request, Throwable error);
}
