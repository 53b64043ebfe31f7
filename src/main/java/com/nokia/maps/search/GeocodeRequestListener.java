package com.nokia.maps.search;

import com.nokia.maps.common.Location;

/**
 * The GeocodeRequestListener interface receives the result of an
 * asynchronous {@link GeocodeRequest}.
 */
public interface GeocodeRequestListener {

    /**
     * Called when the request completes.
     *
     * @param request The request that completed.
     * @param results The locations found.
     */
    public void onRequestComplete(GeocodeRequest request, Location[] results);

    /**
     * Called when the request fails.
     *
     * @param request The request that failed.
     * @param error The reason for the failure.
     */
    public void onRequestError(GeocodeRequest request, Throwable error);
}
