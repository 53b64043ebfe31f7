package com.nokia.places.geo.request;

import com.nokia.places.Location;

/**
 * Receives the result of a {@link ReverseGeocodeRequest} made with a listener.
 */
public interface ReverseGeocodeRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param locations The locations; an empty array when there are none.
     */
    public void onRequestComplete(ReverseGeocodeRequest request, Location[] locations);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(ReverseGeocodeRequest request, Throwable error);
}
