package com.nokia.maps.search;

import com.nokia.maps.common.Location;

/**
 * The ReverseGeocodeRequestListener interface receives the result of an
 * asynchronous {@link ReverseGeocodeRequest}.
 */
public interface ReverseGeocodeRequestListener {

    /**
     * Called when the request completes.
     *
     * @param request The request that completed.
     * @param results The locations found.
     */
    public void onRequestComplete(ReverseGeocodeRequest request, Location[] results);

    /**
     * Called when the request fails.
     *
     * @param request The request that failed.
     * @param error The reason for the failure.
     */
    public void onRequestError(ReverseGeocodeRequest request, Throwable error);
}
